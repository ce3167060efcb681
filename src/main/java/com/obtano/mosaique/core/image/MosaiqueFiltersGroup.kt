/*
 * Chains a buffer-clearing transform filter, the adjustments filter and a 3D lookup table filter
 * in that order, and exposes the transform's clear-buffer flag as a trail switch.
 */
package com.obtano.mosaique.core.image

import jp.co.cyberagent.android.gpuimage.filter.GPUImageClearBufferTransformFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.lookup3d.GPUImage3DLutTableFilter

class MosaiqueFiltersGroup : GPUImageFilterGroup() {
    val transformFilter = GPUImageClearBufferTransformFilter()

    val adjustmentsFilter = MosaiqueAdjustmentsFilter()
    val lookupTableFilter = GPUImage3DLutTableFilter()

    init {

        addFilter(transformFilter)

        addFilter(adjustmentsFilter)
        addFilter(lookupTableFilter)
    }

    /**
     * Turning the trail off turns clearing on; enable and disable set the same flag to opposite
     * values.
     */
    fun disableTrailFilter() {
        transformFilter.enableClearBuffer = true
    }

    fun enableTrailFilter() {
        transformFilter.enableClearBuffer = false
    }

    fun toggleTrailFilter() {
        transformFilter.toggleClearBuffer()
    }
}
