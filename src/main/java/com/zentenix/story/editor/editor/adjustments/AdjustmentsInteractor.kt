/*
 * Points each item in its LiveData list at the matching observable adjustment from an image view
 * model, so the rows and the model share selection and value.
 */
package com.zentenix.story.editor.editor.adjustments

import com.obtano.mosaique.ui.made.image.MosaiqueImageViewModel

class AdjustmentsInteractor {
    val adjustmentsLiveData = AdjustmentsLiveData()

    fun bindAdjustments(imageViewModel: MosaiqueImageViewModel): List<AdjustmentsAdapter.Item>? {
        adjustmentsLiveData.value?.forEach { item ->
            imageViewModel.adjustments.get()?.find { it.adjustment == item.adjustment }?.let {
                item.selected = it.selected
                item.value = it
            }
        }

        // Returns the same list it changed. No new value is set, so LiveData observers are not
        // notified.
        return adjustmentsLiveData.value
    }
}
