/*
 * Merges the selection state of an image's lookup filters into the filter items held by
 * FiltersLiveData. It is built only through Builder, and bindFilters then makes each item whose
 * filterId matches an image filter id share that filter's ObservableLookupFilterValue and selected
 * flag. As a result, selecting a row in FiltersAdapter sets the image filter's own flag.
 */
package com.zentenix.story.editor.editor.filters

import android.content.Context
import com.zentenix.story.editor.packages.managers.FilterManager
import com.obtano.mosaique.ui.made.image.MosaiqueImageViewModel

class FiltersInteractor private constructor(
    context: Context,
    filtersManager: FilterManager
) {

    val filtersLiveData = FiltersLiveData(context, filtersManager)

    fun bindFilters(imageViewModel: MosaiqueImageViewModel): List<FiltersAdapter.Item>? {

        // Null until FiltersLiveData has a value; in that case nothing changes and null is
        // returned.
        val filterableViewModels = filtersLiveData.value

        filterableViewModels?.let { filterableFilters ->
            val mapImageFilterViewModels = imageViewModel.lookupFilters
                .get()
                ?.map { it.id to it }
                ?.toMap()

            filterableFilters.forEach { filterableViewModel ->
                mapImageFilterViewModels?.get(filterableViewModel.filterId)?.let { matchingFilter ->
                    filterableViewModel.value = matchingFilter
                    // Set together with value because the base selected otherwise keeps the flag
                    // it captured at construction.
                    filterableViewModel.selected = matchingFilter.selected
                }
            }

            // Reassigns the same list so observers are told about the changes made to its items in
            // place.
            filtersLiveData.value = filterableFilters
        }

        return filterableViewModels
    }

    class Builder {

        private lateinit var context: Context
        private lateinit var filtersManager: FilterManager

        /**
         * Both lateinit fields must be set first, or build throws
         * UninitializedPropertyAccessException.
         */
        fun build() = FiltersInteractor(context, filtersManager)

        fun context(block: () -> Context) = apply { context = block() }
        fun filtersManager(block: () -> FilterManager) = apply { filtersManager = block() }

    }
}
