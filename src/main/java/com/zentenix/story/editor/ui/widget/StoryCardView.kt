package com.zentenix.story.editor.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView

/** A card as high as a story is, for its width. */
class StoryCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is ignored and replaced by an exact 9:16 height.
        super.onMeasure(widthMeasureSpec, storyHeightSpec(widthMeasureSpec))
    }
}

/**
 * A width of 360 gives an exact height of 360 * 16 / 9 = 640. Integer division rounds down, and a
 * width of 0 gives a height of 0.
 */
private const val STORY_WIDTH = 9
private const val STORY_HEIGHT = 16

/** The exact height of a story (9:16) as wide as [widthMeasureSpec] allows. */
internal fun storyHeightSpec(widthMeasureSpec: Int): Int =
    View.MeasureSpec.makeMeasureSpec(
        View.MeasureSpec.getSize(widthMeasureSpec) * STORY_HEIGHT / STORY_WIDTH,
        View.MeasureSpec.EXACTLY
    )
