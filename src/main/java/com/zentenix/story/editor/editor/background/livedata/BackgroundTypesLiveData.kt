/*
 * Publishes a fixed list of three background types (color, pattern and photo), each keyed by a
 * string resource id, with color selected at the start.
 */
package com.zentenix.story.editor.editor.background.livedata

import androidx.lifecycle.MutableLiveData
import com.zentenix.story.editor.R
import com.zentenix.story.editor.editor.background.BackgroundTypesAdapter
import com.obtano.mosaique.core.util.ObservableSelectedPool

class BackgroundTypesLiveData(
    selectedPool: ObservableSelectedPool
) : MutableLiveData<List<BackgroundTypesAdapter.Item>>() {
    init {
        // Each entry takes its own selection handle from the shared pool, and only the first is
        // created with selected = true.
        value = listOf(
            BackgroundTypesAdapter.Item(
                id = R.string.page_background_color,
                selected = selectedPool.newItem(selected = true)
            ),
            BackgroundTypesAdapter.Item(
                id = R.string.page_background_pattern,
                selected = selectedPool.newItem()
            ),
            BackgroundTypesAdapter.Item(
                id = R.string.page_background_photo,
                selected = selectedPool.newItem()
            )
        )
    }
}
