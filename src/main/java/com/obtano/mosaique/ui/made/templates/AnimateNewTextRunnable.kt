/*
 * Centers a newly added text layer in the editor's content container and copies the text view's
 * width into its view model with animation turned off. It then plays a 200 ms scale-up to 1.2 with
 * a NewTextAnimationListener attached.
 */
package com.obtano.mosaique.ui.made.templates

import com.obtano.mosaique.ui.common.text.MosaiqueTextView
import com.obtano.mosaique.ui.common.text.MosaiqueTextViewModel
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorView

class AnimateNewTextRunnable(
    private val textView: MosaiqueTextView,
    private val layerViewModel: MosaiqueTextViewModel,
    private val container: MosaiqueEditorView
) : Runnable {

    override fun run() {
        layerViewModel.animate = false
        layerViewModel.apply {
            // Centering subtracts half the view's size from half the container's size. For
            // example, a 1000 px container and a 300 px text view give x = 500 - 150 = 350.
            x.set(
                container.binding.contentContainer.width * 0.5f -
                    textView.width * 0.5f
            )
            y.set(
                container.binding.contentContainer.height * 0.5f -
                    textView.height * 0.5f
            )
            width.set(textView.width)
        }
        textView.animate()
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
