package com.obtano.mosaique.ui.made.templates

import android.view.View
import com.obtano.mosaique.core.BaseMosaiqueViewModel
import com.obtano.mosaique.core.util.removeSelf
import com.obtano.mosaique.ui.common.text.MosaiqueTextView
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorView
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorViewModel

internal class RemoveTextClickListener(
    private val textView: MosaiqueTextView,
    private val layerViewModel: BaseMosaiqueViewModel,
    private val creator: MosaiqueCreator,
    private val existingViews: MutableSet<Int>,
    private val viewModel: MosaiqueEditorViewModel,
    private val container: MosaiqueEditorView
) : View.OnClickListener {

    override fun onClick(view: View?) {
        textView.removeSelf()
        viewModel.layers.remove(layerViewModel)
    }

}
