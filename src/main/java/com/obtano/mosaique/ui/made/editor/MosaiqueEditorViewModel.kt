/*
 * Holds the editor state: a live text view model, the active text view model, and an ordered list
 * of layer view models that the lookups scan. reset clears the active text and all layers but
 * leaves the textViewModel value as it is.
 */
package com.obtano.mosaique.ui.made.editor

import androidx.lifecycle.MutableLiveData
import com.obtano.mosaique.core.BaseMosaiqueViewModel
import com.obtano.mosaique.ui.common.text.MosaiqueTextViewModel
import com.obtano.mosaique.ui.made.image.MosaiqueImageViewModel

class MosaiqueEditorViewModel : BaseMosaiqueViewModel() {

    val textViewModel = MutableLiveData<MosaiqueTextViewModel>()
    val layers = mutableListOf<BaseMosaiqueViewModel>()

    var activeTextViewModel: MosaiqueTextViewModel? = null

    /**
     * Returns the first image layer with a matching id, or null; non-image layers never match.
     */
    fun image(id: Int): BaseMosaiqueViewModel? = layers.firstOrNull { it is MosaiqueImageViewModel && it.id.get() == id }

    fun images(): List<MosaiqueImageViewModel> =
        layers.filterIsInstance<MosaiqueImageViewModel>()

    override fun reset() {
        super.reset()

        activeTextViewModel = null
        layers.clear()
    }
}
