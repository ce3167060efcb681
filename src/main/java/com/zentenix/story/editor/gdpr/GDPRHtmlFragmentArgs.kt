/*
 * Holds the single navigation argument for the GDPR HTML screen and converts it to and from a
 * Bundle under the key "shouldShowGDPRControls". toBundle and fromBundle must use the same key,
 * and fromBundle rejects any bundle that lacks it.
 */
package com.zentenix.story.editor.gdpr

import android.os.Bundle
import androidx.navigation.NavArgs

data class GDPRHtmlFragmentArgs(
    val shouldShowGDPRControls: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("shouldShowGDPRControls", this.shouldShowGDPRControls)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GDPRHtmlFragmentArgs {
            bundle.classLoader = GDPRHtmlFragmentArgs::class.java.classLoader
            val __shouldShowGDPRControls : Boolean
            // The key is checked first because getBoolean returns false for a missing key, which
            // would hide the absence.
            if (bundle.containsKey("shouldShowGDPRControls")) {
                __shouldShowGDPRControls = bundle.getBoolean("shouldShowGDPRControls")
            } else {
                throw IllegalArgumentException("Required argument \"shouldShowGDPRControls\" is missing and does not have an android:defaultValue")
            }
            return GDPRHtmlFragmentArgs(__shouldShowGDPRControls)
        }
    }
}
