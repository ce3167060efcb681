/*
 * Holds the observable typeface, colour, spacing and text values for one text box, plus flags that
 * mark it as new, animated or edited.
 */
package com.obtano.mosaique.ui.common.text

import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt

import com.obtano.mosaique.core.BaseMosaiqueViewModel

class MosaiqueTextViewModel(val isNew: Boolean = false, var animate: Boolean = false, internal var defaultValueChanged: Boolean = false) : BaseMosaiqueViewModel() {
    val typefacePath = ObservableField<String>()
    val textColor = ObservableInt()
    val lineSpacing = ObservableFloat()
    val charSpacing = ObservableFloat()
    val text = ObservableField<String>()


    /**
     * Fires the base fields and every field here, so an observer can apply all current values at
     * once.
     */
    override fun notifyChange() {
        super.notifyChange()
        typefacePath.notifyChange()
        textColor.notifyChange()
        lineSpacing.notifyChange()
        charSpacing.notifyChange()
        text.notifyChange()
    }
}
