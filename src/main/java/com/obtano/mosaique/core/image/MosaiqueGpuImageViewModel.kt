/*
 * Holds the observable state that bound views read to draw the GPU image: its position, rotation
 * and scale, the lists of adjustment and lookup filter values, and trail and render flags.
 */
package com.obtano.mosaique.core.image

import android.graphics.PointF
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import com.obtano.mosaique.core.BaseMosaiqueViewModel
import com.obtano.mosaique.core.util.ObservableAdjustmentValue
import com.obtano.mosaique.core.util.ObservableLookupFilterValue

class MosaiqueGpuImageViewModel : BaseMosaiqueViewModel() {
    val adjustments = ObservableField<List<ObservableAdjustmentValue>>(emptyList())
    val gpuImagePosition = ObservableField(PointF())
    val lookupFilters = ObservableField<List<ObservableLookupFilterValue>>(emptyList())
    val gpuImageRotation = ObservableFloat()
    val gpuImageScale = ObservableFloat(1.0f)
    val enableTrail = ObservableBoolean(false)
    val requestRender = ObservableBoolean(false)

    /**
     * Re-fires every field and each element of both lists, so bound views also refresh for values
     * changed inside list items.
     */
    override fun notifyChange() {
        super.notifyChange()

        gpuImageRotation.notifyChange()
        gpuImageScale.notifyChange()
        gpuImagePosition.notifyChange()
        lookupFilters.notifyChange()
        lookupFilters.get()?.forEach { it.notifyChange() }
        adjustments.notifyChange()
        adjustments.get()?.forEach { it.notifyChange() }
        enableTrail.notifyChange()
        requestRender.notifyChange()
    }

    /**
     * Restores defaults: rotation 0, scale 1, position at the origin, and both flags false; in
     * each list only index 0 stays selected.
     */
    override fun reset() {
        super.reset()

        gpuImageRotation.set(0f)
        gpuImageScale.set(1.0f)
        gpuImagePosition.set(PointF())
        // The ?. calls skip a list field that was set to null.
        adjustments.get()?.forEachIndexed { index, filter ->
            filter.reset()
            filter.selected.set(index == 0)
        }
        lookupFilters.get()?.forEachIndexed { index, filter ->
            filter.reset()
            filter.selected.set(index == 0)
        }
        lookupFilters.get()?.firstOrNull()?.selected?.set(true)
        requestRender.set(false)
        enableTrail.set(false)
    }
}
