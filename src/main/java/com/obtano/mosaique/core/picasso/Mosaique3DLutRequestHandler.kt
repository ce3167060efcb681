/*
 * Turns lookup-table images into bitmaps for Picasso. Requests whose URIs use the filter scheme
 * match this handler; load swaps the scheme back to file, reads from app assets or the content
 * resolver through a pooled reader, and reports the result as loaded from disk.
 */
package com.obtano.mosaique.core.picasso

import android.content.Context
import android.graphics.Bitmap
import com.obtano.mosaique.core.util.LookupTableBitmapReader
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import java.io.IOException
import timber.log.Timber

class Mosaique3DLutRequestHandler(private val context: Context) : RequestHandler() {
    companion object {
        const val FILTER_SCHEME = "filter"
        const val ASSET_FILE_PREFIX = "file:///android_asset/"
    }

    private val lock = Any()
    /**
     * Fetched on first use, inside the lock.
     */
    private val assetsManager by lazy {
        synchronized(lock) {
            context.assets
        }
    }
    /**
     * Readers are reused across loads; the finally block returns each acquired reader, even when
     * reading fails.
     */
    private val bitmapReaderPool = LookupTableBitmapReader.Pool()

    private fun getFilterFilePath(request: Request) =
        request.uri.buildUpon().scheme("file").build()

    override fun canHandleRequest(data: Request?) = data?.uri?.scheme == FILTER_SCHEME

    override fun load(request: Request, networkPolicy: Int): Result {
        val bitmapReader = bitmapReaderPool.acquire()
        val uri = getFilterFilePath(request)
        var bitmap: Bitmap? = null

        try {
            if (uri.toString().startsWith(ASSET_FILE_PREFIX)) {
                // special case for asset file paths
                val assetFilename = uri.toString().substring(ASSET_FILE_PREFIX.length)
                val inputStream = assetsManager.open(assetFilename)
                bitmap = bitmapReader.toBitmap(inputStream)
                inputStream.close()
            } else {
                // normal path, not an asset, just get the bitmap as usual
                val inputStream = context.contentResolver.openInputStream(uri)
                bitmap = bitmapReader.toBitmap(inputStream)
                inputStream?.close()
            }
        } catch (ex: IOException) {
            Timber.e(ex)
        } finally {
            bitmapReaderPool.recycle(bitmapReader)
        }

        if (bitmap == null) {
            // bitmap is null which indicates that an error occurred while trying to generate the LUT bitmap
            throw IllegalArgumentException()
        }

        return Result(bitmap, Picasso.LoadedFrom.DISK)
    }
}
