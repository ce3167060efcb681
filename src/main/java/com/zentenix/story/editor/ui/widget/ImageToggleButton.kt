package com.zentenix.story.editor.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A toggle of the editor's text toolbar: its icon is a plain shape that fills while selected, under its word. */
class ImageToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs)
