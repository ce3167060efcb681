package com.obtano.mosaique.ui.made.templates

import android.view.View
import com.obtano.mosaique.core.BaseMosaiqueViewModel
import com.obtano.mosaique.ui.common.text.MosaiqueTextView
import com.obtano.mosaique.ui.common.text.MosaiqueTextViewModel
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorView
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorViewModel

class AnimateNewTextRunnable(
    private val view: View,
    private val textView: MosaiqueTextView,
    private val layerViewModel: BaseMosaiqueViewModel,
    private val creator: MosaiqueCreator,
    private val existingViews: MutableSet<Int>,
    private val viewModel: MosaiqueEditorViewModel,
    private val container: MosaiqueEditorView
) : Runnable {

    override fun run() {
        (layerViewModel as MosaiqueTextViewModel).animate = false
        layerViewModel.apply {
            x.set(
                container.binding.contentContainer.width * 0.5f -
                    view.width * 0.5f
            )
            y.set(
                container.binding.contentContainer.height * 0.5f -
                    view.height * 0.5f
            )
            width.set(view.width)
        }
        view.animate()
            .scaleX(1.2f)
            .scaleY(1.2f)
            .setListener(
                MosaiqueCreator.NewTextAnimationListener(
                    textView
                )
            ).setDuration(200)
            .start()
    }

}
