/*
 * Clears an image layer on click. It resets the image view first and then its view model, then
 * passes the image view to the view model's onRemoveClicked.
 */
package com.obtano.mosaique.ui.made.templates

import android.view.View
import com.obtano.mosaique.ui.made.image.MosaiqueImageView
import com.obtano.mosaique.ui.made.image.MosaiqueImageViewModel

internal class RemoveImageClickListener(
    private val imageView: MosaiqueImageView,
    private val layerViewModel: MosaiqueImageViewModel
) : View.OnClickListener {

    override fun onClick(view: View?) {
        imageView.resetImageView()
        layerViewModel.reset()
        layerViewModel.onRemoveClicked(imageView)
    }

}
