/*
 * Holds the fixed list of adjustment items for the editor. The list is built once when the object
 * is created, and each MosaiqueAdjustment is paired with a label string and a background drawable.
 * Observers of this MutableLiveData receive that list. AdjustmentsInteractor later replaces each
 * item's selected flag and value in place, leaving the list itself unchanged.
 */
package com.zentenix.story.editor.editor.adjustments

import androidx.lifecycle.MutableLiveData
import com.zentenix.story.editor.R
import com.obtano.mosaique.core.image.MosaiqueAdjustment

/**
 * Every Item here takes the default id from its adjustment's hashCode and starts with fresh,
 * unselected observables. Until bindAdjustments runs, selection and values in these items are not
 * tied to any image.
 */
class AdjustmentsLiveData : MutableLiveData<List<AdjustmentsAdapter.Item>>() {

    /**
     * value is set directly in init, so the list can be read as soon as the object exists. Setting
     * a LiveData value this way must happen on the main thread, so the object has to be created
     * there.
     */
    init {
        // Twelve adjustments are listed, and the list order is the order in which they reach
        // observers. An adjustment missing from this list cannot be picked from it. WARMTH uses
        // the temperature label and drawable, while each other entry uses resources named after
        // its own adjustment.
        value = listOf(
            AdjustmentsAdapter.Item(
                adjustment = MosaiqueAdjustment.BRIGHTNESS,
                label = R.string.label_editor_adjustment_brightness,
                backgroundDrawable = R.drawable.draw_brightness
            ),
            AdjustmentsAdapter.Item(
                adjustment = MosaiqueAdjustment.SHARPNESS,
                label = R.string.label_editor_adjustment_sharpness,
                backgroundDrawable = R.drawable.draw_sharpness
            ),
            AdjustmentsAdapter.Item(
                adjustment = MosaiqueAdjustment.CONTRAST,
                label = R.string.label_editor_adjustment_contrast,
                backgroundDrawable = R.drawable.draw_contrast
            ),
            AdjustmentsAdapter.Item(
                adjustment = MosaiqueAdjustment.SATURATION,
                label = R.string.label_editor_adjustment_saturation,
                backgroundDrawable = R.drawable.draw_saturation
            ),
            AdjustmentsAdapter.Item(
                adjustment = MosaiqueAdjustment.EXPOSURE,
                label = R.string.label_editor_adjustment_exposure,
                backgroundDrawable = R.drawable.draw_exposure
            ),
            AdjustmentsAdapter.Item(
                adjustment = MosaiqueAdjustment.VIBRANCE,
                label = R.string.label_editor_adjustment_vibrance,
                backgroundDrawable = R.drawable.draw_vibrance
            ),
            AdjustmentsAdapter.Item(
                adjustment = MosaiqueAdjustment.WARMTH,
                label = R.string.label_editor_adjustment_temperature,
                backgroundDrawable = R.drawable.draw_temperature
            ),
            AdjustmentsAdapter.Item(
                adjustment = MosaiqueAdjustment.SHADOW,
                label = R.string.label_editor_adjustment_shadow,
                backgroundDrawable = R.drawable.draw_shadow
            ),
            AdjustmentsAdapter.Item(
                adjustment = MosaiqueAdjustment.HIGHLIGHT,
                label = R.string.label_editor_adjustment_highlight,
                backgroundDrawable = R.drawable.draw_highlight
            ),
            AdjustmentsAdapter.Item(
                adjustment = MosaiqueAdjustment.GRAIN,
                label = R.string.label_editor_adjustment_grain,
                backgroundDrawable = R.drawable.draw_grain
            ),
            AdjustmentsAdapter.Item(
                adjustment = MosaiqueAdjustment.TINT,
                label = R.string.label_editor_adjustment_tint,
                backgroundDrawable = R.drawable.draw_tint
            ),
            AdjustmentsAdapter.Item(
                adjustment = MosaiqueAdjustment.VIGNETTE,
                label = R.string.label_editor_adjustment_vignette,
                backgroundDrawable = R.drawable.draw_vignette
            )
        )
    }

}
