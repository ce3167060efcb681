/*
 * Rebuilds the adapter's colour items from the package manager's colour list each time it reports
 * a package update. Each item's selection flag comes from the shared pool.
 */
package com.zentenix.story.editor.editor.text

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import com.zentenix.story.editor.packages.managers.PackageManager
import com.zentenix.story.editor.packages.models.items.ColorItem
import com.obtano.mosaique.core.util.ObservableSelectedPool

class TextColorsLiveData(packageManager: PackageManager, selectedPool: ObservableSelectedPool) : MediatorLiveData<List<TextColorsAdapter.ColorItem>>() {
    init {
        addSource(packageManager.onPackagesUpdated, object : Observer<Unit> {
            override fun onChanged(t: Unit) {
                // The id is the hash of the package item's id. Only index 0 asks the pool for an
                // initially true flag.
                value = packageManager.colorItems.mapIndexed { index, colorItem ->
                    TextColorsAdapter.ColorItem(
                        colorItem.colorId,
                        colorItem.id.hashCode(),
                        selectedPool.newItem(index == 0)
                    )
                }
            }
        })
    }
}
