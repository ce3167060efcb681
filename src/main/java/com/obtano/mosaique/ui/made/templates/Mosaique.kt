package com.obtano.mosaique.ui.made.templates

import android.content.Context
import com.obtano.mosaique.core.picasso.MosaiquePicasso

/**
 * Entry point for creating a [MosaiqueCreator].
 */
object Mosaique {

    /**
     * Creates a [MosaiqueCreator] instance for the given [context].
     */
    fun with(context: Context) = MosaiqueCreator(context).also { MosaiquePicasso.init(context.applicationContext) }

}
