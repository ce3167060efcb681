/*
 * Turns an image's EXIF orientation tag into a rotation in degrees, reading the file named by the
 * URI's path and falling back to 0 when the file cannot be read.
 */
package com.zentenix.story.editor.util

import android.content.Context
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.FileInputStream
import java.io.IOException

object ExifUtil {
    private fun exifToDegrees(exifOrientation: Int): Int {
        return when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    fun getImageRotation(context: Context, uri: Uri, mediaStoreOrientation: Int = 0): Int {
        var rotation = 0
        try {

            uri.path?.let {
                // The URI path is treated as a filesystem path, so if no file exists there,
                // opening it throws an IOException and the result stays 0.
                val orientation = FileInputStream(it).use { stream ->
                    ExifInterface(stream.fd).getAttributeInt(ExifInterface.TAG_ORIENTATION, mediaStoreOrientation)
                }
                rotation =
                    ExifUtil.exifToDegrees(orientation)
            }

        } catch (e: IOException) {
            // unreadable file: rotation stays 0
        }
        return rotation
    }
}
