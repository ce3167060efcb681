/*
 * Rebuilds the text background colour list each time the packages update. Each colour gets an
 * unselected flag from the shared pool, and a transparent entry holding the only initially
 * selected flag is placed first.
 */
package com.zentenix.story.editor.editor.text

import android.graphics.Color
import androidx.lifecycle.MediatorLiveData
import com.zentenix.story.editor.packages.managers.PackageManager
import com.obtano.mosaique.core.util.ObservableSelectedPool

class TextBackgroundColorsLiveData(
    packageManager: PackageManager,
    selectedPool: ObservableSelectedPool
) : MediatorLiveData<List<TextColorsAdapter.ColorItem>>() {

    init {
        addSource(packageManager.onPackagesUpdated) {
            // Every update creates new pool flags, so any earlier selection is lost and the list
            // falls back to the transparent entry.
            packageManager.colorItems.map {
                TextColorsAdapter.ColorItem(it.colorId, it.id.hashCode(), selectedPool.newItem())
            }.toMutableList().apply {
                // Leading, initially selected entry without a colour
                add(0, TextColorsAdapter.ColorItem(Color.TRANSPARENT, selected = selectedPool.newItem(true)))
            }.apply { setValue(this) }
        }
    }
}
