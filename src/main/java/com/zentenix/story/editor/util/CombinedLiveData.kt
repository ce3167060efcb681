/*
 * Merges two LiveData sources into a pair holding the latest value of each, and republishes that
 * pair whenever either source changes.
 */
package com.zentenix.story.editor.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlin.Pair

class CombinedLiveData<T, K>(
    source1: LiveData<T>?,
    source2: LiveData<K>?
) : MediatorLiveData<Pair<T?, K?>>() {
    private var result1: T? = null
    private var result2: K? = null

    init {
        // This goes through the overridden setValue below, so the null pair is dropped and no
        // initial value is set.
        value = null to null

        source1?.let {
            addSource(source1) {
                result1 = it
                value = result1 to result2
            }
        }

        source2?.let {
            addSource(source2) {
                result2 = it
                value = result1 to result2
            }
        }
    }

    // Only emits once both sources have delivered a value
    override fun setValue(value: Pair<T?, K?>?) {
        // A source that emits null also blocks emission, and if either source is null this never
        // emits.
        if (value?.first != null && value.second != null) {
            super.setValue(value)
        }
    }
}
