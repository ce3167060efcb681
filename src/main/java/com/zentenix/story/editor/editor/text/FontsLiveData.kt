/*
 * Rebuilds the font list each time onFontsLoaded emits. Every emission creates fresh selection
 * flags from the shared pool, with only the item at index 0 selected, and uses the hash of each
 * font's id as the item id rather than the path hash.
 */
package com.zentenix.story.editor.editor.text

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import com.zentenix.story.editor.packages.managers.FontManager
import com.obtano.mosaique.core.util.ObservableSelectedPool

class FontsLiveData(
    context: Context,
    fontsManager: FontManager,
    selectedPool: ObservableSelectedPool
) : MediatorLiveData<List<FontsAdapter.FontItem>>() {

    init {
        addSource(fontsManager.onFontsLoaded) {
            fontsManager.getAllFontItems(context).mapIndexed { index, item ->
                FontsAdapter.FontItem(item.title, item.path, item.id.hashCode(), selectedPool.newItem(index == 0))
            }.apply { setValue(this) }
        }
    }
}
