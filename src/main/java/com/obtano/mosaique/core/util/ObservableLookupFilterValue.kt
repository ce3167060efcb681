package com.obtano.mosaique.core.util

import android.net.Uri
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean

/**
 * A lookup-table filter of an image ([uri] of its `.is` file) and its strength in percent (100 = full).
 */
class ObservableLookupFilterValue(
    val id: String = "",
    val uri: Uri = Uri.EMPTY,
    val selected: ObservableBoolean = ObservableBoolean()
) : BaseObservable() {

    /**
     * Notifies only when the strength actually changes, so setting the same value again triggers
     * no rebinding.
     */
    var percentage: Int = FULL_STRENGTH
        set(value) {
            if (field != value) {
                field = value
                notifyChange()
            }
        }

    /**
     * Returns the strength to 100, notifying only if it differed.
     */
    fun reset() {
        percentage = FULL_STRENGTH
    }

    private companion object {
        const val FULL_STRENGTH = 100
    }
}
