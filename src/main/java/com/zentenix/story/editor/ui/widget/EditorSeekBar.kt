package com.zentenix.story.editor.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The seek bar of the editor's toolbars: a [value] from 0 to 100, or from -100 to 100 with 0 in the middle when
 * [hasNegativeValues]. [onValueChanged] hears the user's moves only.
 */
class EditorSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

    var onValueChanged: (Int) -> Unit = {}

    /**
     * Set this before value. Switching changes max but not progress, so progress 50 reads as 50
     * before the switch and as -50 after it.
     */
    var hasNegativeValues = false
        set(hasNegativeValues) {
            field = hasNegativeValues
            max = if (hasNegativeValues) 2 * RANGE else RANGE
        }

    /**
     * In negative mode progress 0..200 maps to -100..100; for example, progress 130 reads as 30.
     */
    var value: Int
        get() = if (hasNegativeValues) progress - RANGE else progress
        set(value) {
            progress = if (hasNegativeValues) value + RANGE else value
        }

    init {
        max = RANGE
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Setting value in code changes progress but never calls onValueChanged.
                if (fromUser) onValueChanged(value)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
    }

    private companion object {
        const val RANGE = 100
    }
}
