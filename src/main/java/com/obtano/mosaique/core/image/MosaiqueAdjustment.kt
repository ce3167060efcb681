/*
 * Lists the image adjustments with each one's slider minimum, maximum and neutral value, and looks
 * them up by name.
 */
package com.obtano.mosaique.core.image

enum class MosaiqueAdjustment(val min: Float, val max: Float, val neutral: Float) {
    NULL(0f, 0f, 0f),
    BRIGHTNESS(-.5f, .5f, 0f),
    HIGHLIGHT(0f, 2f, 0f),
    SHADOW(-1f, 1f, 0f),
    EXPOSURE(-2f, 2f, 0f),
    CONTRAST(.5f, 1.5f, 1f),
    SATURATION(0f, 2f, 1f),
    SHARPNESS(-1f, 1f, 0f),
    WARMTH(0f, 10000f, 5000f),
    TINT(-200f, 200f, 0f),
    VIGNETTE(0f, 1f, 0f),
    GRAIN(0f, 1f, 0f),
    VIBRANCE(-1.2f, 1.2f, 0f);

    companion object {
        /**
         * Matches the exact, case-sensitive constant name; an unknown name such as "contrast"
         * yields NULL.
         */
        fun fromName(name: String): MosaiqueAdjustment {
            return values().find { adjustment -> adjustment.name == name } ?: NULL
        }
    }
}
