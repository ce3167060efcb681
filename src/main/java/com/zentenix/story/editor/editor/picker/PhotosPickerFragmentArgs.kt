/*
 * Carries a tile id into the photo picker as a Bundle entry under "mosaique_tile_id". When the id
 * is absent, it is -1. toBundle and fromBundle are the two directions of this round trip.
 */
package com.zentenix.story.editor.editor.picker

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class PhotosPickerFragmentArgs(val mosaiqueTileId: Int = -1) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("mosaique_tile_id", this.mosaiqueTileId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotosPickerFragmentArgs {
            // Sets the class loader before any value is read.
            bundle.classLoader = PhotosPickerFragmentArgs::class.java.classLoader
            val __mosaiqueTileId : Int
            // getInt would return 0 for a missing key, so this check keeps the default of -1.
            if (bundle.containsKey("mosaique_tile_id")) {
                __mosaiqueTileId = bundle.getInt("mosaique_tile_id")
            } else {
                __mosaiqueTileId = -1
            }
            return PhotosPickerFragmentArgs(__mosaiqueTileId)
        }
    }
}
