/*
 * Keeps one shared Picasso instance that has the LUT handler added; init must run before get.
 */
package com.obtano.mosaique.core.picasso

import android.content.Context
import com.squareup.picasso.Picasso

object MosaiquePicasso {
    private lateinit var picasso: Picasso

    fun get(): Picasso = picasso

    internal fun init(context: Context) {
        // Later calls keep the first instance and ignore their context.
        if (::picasso.isInitialized) return
        picasso = Picasso.Builder(context)
            .addRequestHandler(Mosaique3DLutRequestHandler(context))
            .build()
    }
}
