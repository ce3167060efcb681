/*
 * Gives each listed GPUImage filter a Kotlin property per parameter. Reads go through reflection
 * on the filter's declared field of the same name, and writes go through the filter's own setter,
 * so everything that setter does beyond storing the value still happens. getDeclaredField looks
 * only at the exact runtime class, so a subclass instance has no such field and the read throws.
 * Each read repeats the lookup, with nothing cached.
 */
package com.obtano.mosaique.core.image

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter

// gpuimage 2.1.0 keeps these values in private fields with setters only (the fork the library was built
// with has getters): read and write them as properties.

private fun Any.floatField(name: String): Float =
    javaClass.getDeclaredField(name).apply { isAccessible = true }.getFloat(this)

/**
 * Example: filter.shadows = 0.3f calls setShadows(0.3f), and a later read of filter.shadows
 * returns the private field named shadows.
 */
internal var GPUImageHighlightShadowFilter.shadows: Float
    get() = floatField("shadows")
    set(value) = setShadows(value)

internal var GPUImageHighlightShadowFilter.highlights: Float
    get() = floatField("highlights")
    set(value) = setHighlights(value)

internal var GPUImageVibranceFilter.vibrance: Float
    get() = floatField("vibrance")
    set(value) = setVibrance(value)

/**
 * Temperature and tint are two properties over two separate fields of the same white-balance
 * filter.
 */
internal var GPUImageWhiteBalanceFilter.temperature: Float
    get() = floatField("temperature")
    set(value) = setTemperature(value)

internal var GPUImageWhiteBalanceFilter.tint: Float
    get() = floatField("tint")
    set(value) = setTint(value)

internal var GPUImageBrightnessFilter.brightness: Float
    get() = floatField("brightness")
    set(value) = setBrightness(value)

internal var GPUImageExposureFilter.exposure: Float
    get() = floatField("exposure")
    set(value) = setExposure(value)

internal var GPUImageContrastFilter.contrast: Float
    get() = floatField("contrast")
    set(value) = setContrast(value)

internal var GPUImageSaturationFilter.saturation: Float
    get() = floatField("saturation")
    set(value) = setSaturation(value)

internal var GPUImageSharpenFilter.sharpness: Float
    get() = floatField("sharpness")
    set(value) = setSharpness(value)

internal var GPUImageBoxBlurFilter.blurSize: Float
    get() = floatField("blurSize")
    set(value) = setBlurSize(value)

/**
 * Only the end of the vignette is exposed, and the field name must match the declared field
 * exactly or the read throws.
 */
internal var GPUImageVignetteFilter.vignetteEnd: Float
    get() = floatField("vignetteEnd")
    set(value) = setVignetteEnd(value)
