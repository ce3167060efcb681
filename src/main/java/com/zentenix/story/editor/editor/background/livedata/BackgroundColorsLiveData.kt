/*
 * Rebuilds the background color list each time the package manager reports updated packages,
 * wrapping every entry of packageManager.colorItems in an adapter item whose selection state comes
 * from the given pool.
 */
package com.zentenix.story.editor.editor.background.livedata

import androidx.lifecycle.MediatorLiveData
import com.zentenix.story.editor.editor.background.BackgroundColorsAdapter
import com.zentenix.story.editor.packages.managers.PackageManager
import com.obtano.mosaique.core.util.ObservableSelectedPool

class BackgroundColorsLiveData(
    selectedPool: ObservableSelectedPool,
    packageManager: PackageManager,
) : MediatorLiveData<List<BackgroundColorsAdapter.Item>>() {

    init {
        addSource(packageManager.onPackagesUpdated) {
            // Only index 0 is created selected; an empty colorItems list yields an empty list.
            value = packageManager.colorItems.mapIndexed { index, colorItem ->
                BackgroundColorsAdapter.Item(
                    id = colorItem.colorId,
                    selected = selectedPool.newItem(selected = index == 0)
                )
            }
        }
    }
}
