/*
 * Swaps a URI's scheme for the filter scheme, so Picasso sends the load to the LUT handler.
 */
package com.obtano.mosaique.core.picasso

import android.net.Uri
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

fun Picasso.loadFilter(uri: Uri): RequestCreator {
    val filterUri = uri.buildUpon().scheme(Mosaique3DLutRequestHandler.FILTER_SCHEME).build()
    return this.load(filterUri)
}
