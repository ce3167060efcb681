package com.obtano.mosaique.core.image

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import jp.co.cyberagent.android.gpuimage.GPUImageView

/**
 * The photo of a template tile, shown through the GPU filters.
 */
class MosaiqueGPUImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GPUImageView(context, attrs) {

    var isEmpty = true

    private var viewModel = MosaiqueGpuImageViewModel()
    private var bitmap: Bitmap? = null
    private val onImageLoaded = mutableListOf<() -> Unit>()
    private var onRequestExternalFrameFocus: () -> Boolean = { false }
    private var onClearExternalFrameFocus: () -> Boolean = { false }

    fun setViewModel(viewModel: MosaiqueGpuImageViewModel) {
        this.viewModel = viewModel
    }

    fun getCurrentBitmap(): Bitmap? = bitmap

    fun setOnRequestExternalFrameFocus(block: () -> Boolean) {
        onRequestExternalFrameFocus = block
    }

    fun setOnClearExternalFrameFocus(block: () -> Boolean) {
        onClearExternalFrameFocus = block
    }

    fun enqueueOnImageLoaded(block: () -> Unit) {
        onImageLoaded.add(block)
    }
}
