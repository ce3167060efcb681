package com.obtano.mosaique.ui.made.templates

import android.view.View
import com.obtano.mosaique.core.BaseMosaiqueViewModel
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorView
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorViewModel
import com.obtano.mosaique.ui.made.image.MosaiqueImageView
import com.obtano.mosaique.ui.made.image.MosaiqueImageViewModel

internal class RemoveImageClickListener(
    private val imageView: MosaiqueImageView,
    private val layerViewModel: BaseMosaiqueViewModel,
    private val creator: MosaiqueCreator,
    private val existingViews: MutableSet<Int>,
    private val viewModel: MosaiqueEditorViewModel,
    private val container: MosaiqueEditorView
) : View.OnClickListener {

    override fun onClick(view: View?) {
        imageView.resetImageView()
        layerViewModel.reset()
        (layerViewModel as MosaiqueImageViewModel).onRemoveClicked(imageView)
    }

}
