package com.obtano.mosaique.core.picasso

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.lookup3d.GPUImage3DLutTableFilter
import timber.log.Timber

/**
 * A filter thumbnail: the image given by [setImage], seen through the lookup table that Picasso loads
 * into it (as a [Target], from a `filter:` uri).
 */
class MosaiquePicassoGpuThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GPUImageView(context, attrs), Target {

    private val lookupTableFilter = GPUImage3DLutTableFilter()

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        lookupTableFilter.setBitmap(bitmap)
        // The filter is set on the first table only; later tables replace the bitmap inside it.
        // Until one arrives the image shows without it, and a failed load keeps the previous
        // table.
        if (filter !== lookupTableFilter) filter = lookupTableFilter
        requestRender()
    }

    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
        Timber.e(e, "Failed to load the lookup table of a filter thumbnail")
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit
}
