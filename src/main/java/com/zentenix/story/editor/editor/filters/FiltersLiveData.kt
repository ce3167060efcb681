/*
 * Publishes the filter picker's list: each time the filter manager's loaded signal fires, it emits
 * a "None" entry followed by one entry per known filter, each paired with its file URI and a
 * lookup value.
 */
package com.zentenix.story.editor.editor.filters

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import com.zentenix.story.editor.packages.managers.FilterManager
import com.obtano.mosaique.core.util.ObservableLookupFilterValue

class FiltersLiveData(
    context: Context,
    filtersManager: FilterManager
) : MediatorLiveData<List<FiltersAdapter.Item>>() {

    /**
     * Built on first access, which happens inside the loaded-signal callback, so the manager is
     * read only after loading; later emissions reuse these same items.
     */
    private val allFilters: List<FiltersAdapter.Item.Filter> by lazy {
        filtersManager.getAllFilters(context).map {
            val fileUri = filtersManager.getFilterFileUri(context, it.id)
            val lookupModel = ObservableLookupFilterValue(it.id, fileUri)
            FiltersAdapter.Item.Filter(
                it.title,
                fileUri,
                it.id,
                lookupModel
            )
        }
    }

    init {
        val dataSource = filtersManager.onFiltersLoaded
        addSource(dataSource) {
            value = mutableListOf<FiltersAdapter.Item>().apply {
                add(FiltersAdapter.Item.None())
                addAll(allFilters)
            }

        }
    }

}
