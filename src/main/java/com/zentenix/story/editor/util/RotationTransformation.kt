/*
 * A Picasso transformation that turns a decoded bitmap by a fixed number of degrees, keyed by uri
 * and angle so that each rotation caches separately.
 */
package com.zentenix.story.editor.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import com.squareup.picasso.Transformation

/** Turns a photo upright by its MediaStore [orientation] (degrees clockwise). */
class RotationTransformation(
    context: Context,
    private val uri: Uri,
    private val orientation: Int
) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        // Any multiple of 360, including 0, returns the source untouched.
        if (orientation % 360 == 0) return source
        val rotated = Bitmap.createBitmap(
            source, 0, 0, source.width, source.height, Matrix().apply { postRotate(orientation.toFloat()) }, true
        )
        // createBitmap may return the source itself, so only a distinct copy lets the source be
        // recycled.
        if (rotated != source) source.recycle()
        return rotated
    }

    override fun key(): String = "rotation($uri,$orientation)"
}
