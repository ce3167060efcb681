/*
 * Checks that the lookup-table reader turns a stream of little-endian float RGBA entries, 16 bytes
 * each, into a bitmap n² wide and n high. It also checks that the reader gives null for no stream
 * and for a stream that is not a whole number of entries.
 */
package com.obtano.mosaique.core.util

import android.graphics.Color
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LookupTableBitmapReaderTest {

    private val reader = LookupTableBitmapReader()

    @Test
    fun readsEachEntryToItsCellOfTheBitmap() {
        val n = 3
        // entry (r, g, b) holds the colour (r, g, b) / 255, blue outermost, red innermost
        val table = ByteBuffer.allocate(16 * n * n * n).order(ByteOrder.LITTLE_ENDIAN)
        // Blue changes slowest and red fastest, which sets each entry's place in the stream.
        for (b in 0 until n) for (g in 0 until n) for (r in 0 until n) {
            table.putFloat(r / 255f).putFloat(g / 255f).putFloat(b / 255f).putFloat(1f)
        }

        val bitmap = reader.toBitmap(ByteArrayInputStream(table.array()))!!

        assertEquals(n * n, bitmap.width)
        assertEquals(n, bitmap.height)
        // Each cell sits at x = b·n + r, y = g; for r = 1, g = 2, b = 0 that is (1, 2), and each
        // float k/255 reads back as the byte k.
        assertEquals(Color.rgb(1, 2, 0), bitmap.getPixel(0 * n + 1, 2))
        assertEquals(Color.rgb(2, 0, 1), bitmap.getPixel(1 * n + 2, 0))
    }

    @Test
    fun givesNullForAMissingOrMalformedTable() {
        assertNull(reader.toBitmap(null))
        // 132 bytes are eight whole entries plus 4 stray bytes.
        assertNull(reader.toBitmap(ByteArrayInputStream(ByteArray(16 * 8 + 4))))
    }
}
