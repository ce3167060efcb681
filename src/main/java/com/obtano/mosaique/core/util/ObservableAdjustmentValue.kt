package com.obtano.mosaique.core.util

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import com.obtano.mosaique.core.image.MosaiqueAdjustment

/**
 * The level of one [MosaiqueAdjustment] of an image, in percent: 0 is the neutral value, 100 the maximum and
 * -100 the minimum (only for adjustments that go below their neutral value).
 */
class ObservableAdjustmentValue(
    val adjustment: MosaiqueAdjustment = MosaiqueAdjustment.NULL,
    selectedPool: ObservableBoolean = ObservableBoolean()
) : BaseObservable() {

    val selected: ObservableBoolean = selectedPool

    var percentage: Int = 0
        set(value) {
            // Setting the current value notifies nobody, so reset() on a value already at 0 is
            // silent.
            if (field != value) {
                field = value
                notifyChange()
            }
        }

    fun reset() {
        percentage = 0
    }
}
