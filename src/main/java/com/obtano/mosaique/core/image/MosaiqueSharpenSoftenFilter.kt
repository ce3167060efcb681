/*
 * Chains a sharpen filter and a Gaussian blur filter in one GPUImage filter group, both added in
 * the init block.
 */
package com.obtano.mosaique.core.image

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter

class MosaiqueSharpenSoftenFilter : GPUImageFilterGroup() {
    private val sharpenFilter = GPUImageSharpenFilter()
    private val softenFilter = GPUImageGaussianBlurFilter()
    private var previousValue = 0f

    var sharpeness: Float
        get() = sharpenFilter.sharpness
        set(value) {
            // Above zero only sharpness changes, while zero also sets the blur size to 0; negative
            // values change neither filter.
            if (value > 0f) {
                sharpenFilter.sharpness = value
            } else if (value == 0f) {
                sharpenFilter.sharpness = 0f
                softenFilter.setBlurSize(0f)
            }
        }

    init {
        addFilter(sharpenFilter)
        addFilter(softenFilter)
    }

}
