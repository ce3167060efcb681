package com.obtano.mosaique.core.util

import android.graphics.Bitmap
import android.graphics.Color
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.cbrt
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * Reads a 3D lookup table (`.is` file: N³ records of four little-endian float32 R, G, B, A in 0..1, blue
 * slowest, red fastest) into an opaque bitmap N·N wide and N high: the entry for (r, g, b) at x = b·N + r,
 * y = g. A is not used.
 */
class LookupTableBitmapReader {

    /**
     * Reused while the table size stays the same, so one reader must not run on two threads at
     * once; Pool.acquire removes the reader it returns.
     */
    private var pixels = IntArray(0)

    /** The table as a bitmap, or null when the stream is missing, unreadable or not N³ records long. */
    fun toBitmap(inputStream: InputStream?): Bitmap? {
        val bytes = try {
            inputStream?.readBytes() ?: return null
        } catch (e: IOException) {
            Timber.e(e)
            return null
        }
        // A 33-point table is 33³·16 = 574992 bytes. An empty stream, or any other length,
        // trailing bytes included, gives null.
        val size = cbrt(bytes.size / RECORD_BYTES.toDouble()).roundToInt()
        if (size == 0 || size * size * size * RECORD_BYTES != bytes.size) {
            return null
        }
        val floats = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer()
        if (pixels.size != size * size * size) {
            pixels = IntArray(size * size * size)
        }
        for (b in 0 until size) {
            for (g in 0 until size) {
                for (r in 0 until size) {
                    val record = ((b * size + g) * size + r) * 4
                    pixels[g * size * size + b * size + r] = Color.rgb(
                        channel(floats.get(record)),
                        channel(floats.get(record + 1)),
                        channel(floats.get(record + 2))
                    )
                }
            }
        }
        return Bitmap.createBitmap(pixels, size * size, size, Bitmap.Config.ARGB_8888)
    }

    /**
     * Out-of-range values are clamped; 0.5 gives 128, as 127.5 rounds up.
     */
    private fun channel(value: Float): Int = (value.coerceIn(0f, 1f) * 255).roundToInt()

    /** Keeps readers (and their buffers) for reuse across loads. */
    class Pool {
        private val readers = ArrayDeque<LookupTableBitmapReader>()

        @Synchronized
        fun acquire(): LookupTableBitmapReader = readers.removeLastOrNull() ?: LookupTableBitmapReader()

        @Synchronized
        fun recycle(reader: LookupTableBitmapReader) {
            // The pool has no limit: every recycled reader and its pixel array is kept.
            readers.addLast(reader)
        }
    }

    private companion object {
        const val RECORD_BYTES = 16
    }
}
