/*
 * Applies a fixed chain of GPUImage filters for picture adjustments. Each MosaiqueAdjustment is
 * routed by set to a lambda that turns one input value into parameters on a filter this class
 * owns, and by get to a lambda that reads one parameter back. The filters run in the order init
 * adds them: sharpen or blur first, then tone and colour, then grain and vignette last. Every
 * filter is created once and only mutated afterwards, so the map lambdas and the group share the
 * same instances.
 */
package com.obtano.mosaique.core.image

import android.graphics.PointF
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrainNoiseFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter
import kotlin.math.min

class MosaiqueAdjustmentsFilter : GPUImageFilterGroup() {
    private val shadowHighlightsFilter = GPUImageHighlightShadowFilter(1.0f, 1.0f)
    private val vibranceFilter = GPUImageVibranceFilter(MosaiqueAdjustment.VIBRANCE.neutral)
    private val warmthTintFilter = GPUImageWhiteBalanceFilter(MosaiqueAdjustment.WARMTH.neutral, MosaiqueAdjustment.TINT.neutral)
    private val brightnessFilter = GPUImageBrightnessFilter(MosaiqueAdjustment.BRIGHTNESS.neutral)
    private val exposureFilter = GPUImageExposureFilter(MosaiqueAdjustment.EXPOSURE.neutral)
    private val contrastFilter = GPUImageContrastFilter(MosaiqueAdjustment.CONTRAST.neutral)
    private val saturationFilter = GPUImageSaturationFilter(MosaiqueAdjustment.SATURATION.neutral)
    private val sharpenFilter = GPUImageSharpenFilter(MosaiqueAdjustment.SHARPNESS.neutral)
    private val blurFilter = GPUImageBoxBlurFilter(MosaiqueAdjustment.SHARPNESS.neutral)
    /**
     * The vignette is centred and black, and its end is replaced in init by set(VIGNETTE, 0),
     * which gives 12.5.
     */
    private val vignetteFilter = GPUImageVignetteFilter(PointF(0.5f, 0.5f), floatArrayOf(0.0f, 0.0f, 0.0f), MosaiqueAdjustment.VIGNETTE.min, MosaiqueAdjustment.VIGNETTE.neutral)
    private val grainNoiseFilter = GPUImageGrainNoiseFilter()

    /**
     * Setters write straight into the filters; SHADOW stores 1 plus the input, so 0.2 is stored as
     * 1.2, and the SHADOW getter returns that stored 1.2.
     */
    private val adjustmentsSetters = mapOf<MosaiqueAdjustment, ((Float) -> Unit)>(
            MosaiqueAdjustment.SHADOW to { percentage -> shadowHighlightsFilter.shadows = 1 + percentage },
            MosaiqueAdjustment.HIGHLIGHT to { percentage -> shadowHighlightsFilter.highlights = percentage },
            MosaiqueAdjustment.VIBRANCE to { percentage -> vibranceFilter.vibrance = percentage },
            MosaiqueAdjustment.WARMTH to { percentage -> warmthTintFilter.temperature = percentage },
            MosaiqueAdjustment.TINT to { percentage -> warmthTintFilter.tint = percentage },
            MosaiqueAdjustment.BRIGHTNESS to { percentage -> brightnessFilter.brightness = percentage },
            MosaiqueAdjustment.EXPOSURE to { percentage -> exposureFilter.exposure = percentage },
            MosaiqueAdjustment.CONTRAST to { percentage -> contrastFilter.contrast = percentage },
            MosaiqueAdjustment.SATURATION to { percentage -> saturationFilter.saturation = percentage },
            // Negative sharpness is rendered as a box blur instead
            MosaiqueAdjustment.SHARPNESS to { percentage ->
                if (percentage >= 0) {
                    sharpenFilter.sharpness = percentage
                    blurFilter.blurSize = 0.0f
                } else {
                    sharpenFilter.sharpness = 0.0f
                    // Negating keeps blurSize non-negative, so -0.4 gives a blur of 0.4 and no
                    // sharpening.
                    blurFilter.blurSize = percentage * -1.0f
                }
            },
            MosaiqueAdjustment.VIGNETTE to { percentage ->
                val f = 1 - min(3f * percentage, 1f)
                // f falls from 1 at an input of 0 to 0 at one third and above, so the start point
                // shrinks from 12.5 to 2.5. For example, 0.2 gives f 0.4, a start of 6.5 and a
                // vignetteEnd of 5.38, while 1 gives 0.9.
                val vignette = 2.5f + 10.0f * f
                vignetteFilter.vignetteEnd = range(percentage, vignette, 0.9f)
            },
            MosaiqueAdjustment.GRAIN to { percentage ->
                grainNoiseFilter.time = range(percentage, 5.0f, 500.0f)
                // Scale stays 2000 for every input because start equals end; at 0 the grain has
                // time 5, amount 0 and size 1.5.
                grainNoiseFilter.scale = range(percentage, 2000.0f, 2000.0f)
                grainNoiseFilter.grainAmount = range(percentage, 0.0f, 1.0f)
                grainNoiseFilter.grainSize = range(percentage, 1.5f, 2.5f)
            }
    )

    private val adjustmentsGetters = mapOf<MosaiqueAdjustment, (() -> Float)>(
            MosaiqueAdjustment.SHADOW to { shadowHighlightsFilter.shadows },
            MosaiqueAdjustment.HIGHLIGHT to { shadowHighlightsFilter.highlights },
            MosaiqueAdjustment.VIBRANCE to { vibranceFilter.vibrance },
            MosaiqueAdjustment.WARMTH to { warmthTintFilter.temperature },
            MosaiqueAdjustment.TINT to { warmthTintFilter.tint },
            MosaiqueAdjustment.BRIGHTNESS to { brightnessFilter.brightness },
            MosaiqueAdjustment.EXPOSURE to { exposureFilter.exposure },
            MosaiqueAdjustment.CONTRAST to { contrastFilter.contrast },
            MosaiqueAdjustment.SATURATION to { saturationFilter.saturation },
            MosaiqueAdjustment.SHARPNESS to {
                // This reverses the setter's split: a positive blur size is reported as a negative
                // sharpness, so -0.4 round-trips.
                if (blurFilter.blurSize <= 0) {
                    sharpenFilter.sharpness
                } else {
                    blurFilter.blurSize * -1.0f
                }
            },
            MosaiqueAdjustment.VIGNETTE to { vignetteFilter.vignetteEnd },
            MosaiqueAdjustment.GRAIN to { grainNoiseFilter.grainAmount }
    )

    /**
     * This block must come after the two maps, because set reads adjustmentsSetters and Kotlin
     * runs initializers in textual order.
     */
    init {
        addFilter(sharpenFilter)
        addFilter(blurFilter)

        addFilter(shadowHighlightsFilter)
        addFilter(vibranceFilter)
        addFilter(warmthTintFilter)
        addFilter(brightnessFilter)
        addFilter(exposureFilter)
        addFilter(contrastFilter)
        addFilter(saturationFilter)

        // These are added last so grain and vignette act on the already adjusted image; both are
        // then reset through set with 0 instead of keeping the filters' own defaults.
        addFilter(grainNoiseFilter)
        addFilter(vignetteFilter)

        set(MosaiqueAdjustment.GRAIN, 0.0f)
        set(MosaiqueAdjustment.VIGNETTE, 0.0f)
    }

    /**
     * This is linear interpolation from start to end by percentage times step; for example,
     * range(0.5, 1.5, 2.5) is 2.0, and inputs outside 0..1 extrapolate.
     */
    private fun range(percentage: Float, start: Float, end: Float, step: Float = 1f): Float {
        return ((end - start) * (percentage * step)) + start
    }

    /**
     * Returns the reading lambda rather than the value, or null for an adjustment with no getter.
     */
    fun get(adjustment: MosaiqueAdjustment): (() -> Float)? {
        return adjustmentsGetters[adjustment]
    }

    /**
     * Returns null when no setter is mapped, so a caller can tell an ignored adjustment from an
     * applied one.
     */
    fun set(adjustment: MosaiqueAdjustment, value: Float): Unit? {
        return adjustmentsSetters[adjustment]?.invoke(value)
    }
}
