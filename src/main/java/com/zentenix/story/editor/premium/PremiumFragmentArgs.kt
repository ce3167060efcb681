/*
 * Carries the four navigation arguments for this screen and converts them to and from a Bundle
 * under the same string keys. toBundle writes every field. fromBundle reads them back:
 * workingDirectory and jsonFileName must be present and non-null, while the two integers fall back
 * to 1 and -1. Both methods must use the same keys, or a round trip drops values or throws.
 */
package com.zentenix.story.editor.premium

import android.os.Bundle
import androidx.navigation.NavArgs

data class PremiumFragmentArgs(
    val workingDirectory: String,
    val jsonFileName: String,
    val templatePosition: Int = 1,
    val storyIndex: Int = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("workingDirectory", this.workingDirectory)
        result.putString("jsonFileName", this.jsonFileName)
        result.putInt("templatePosition", this.templatePosition)
        result.putInt("storyIndex", this.storyIndex)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PremiumFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = PremiumFragmentArgs::class.java.classLoader
            // Presence and nullness are checked separately. A key stored with a null value passes
            // containsKey but then fails the null check below, and each case has its own message.
            if (!bundle.containsKey("workingDirectory")) {
                throw IllegalArgumentException("Required argument \"workingDirectory\" is missing and does not have an android:defaultValue")
            } else {
                val workingDirectory = bundle.getString("workingDirectory")
                if (workingDirectory == null) {
                    throw IllegalArgumentException("Argument \"workingDirectory\" is marked as non-null but was passed a null value.")
                } else if (!bundle.containsKey("jsonFileName")) {
                    throw IllegalArgumentException("Required argument \"jsonFileName\" is missing and does not have an android:defaultValue")
                } else {
                    val jsonFileName = bundle.getString("jsonFileName")
                    if (jsonFileName == null) {
                        throw IllegalArgumentException("Argument \"jsonFileName\" is marked as non-null but was passed a null value.")
                    } else {
                        // A missing key falls back to the constructor's defaults, so
                        // fromBundle(PremiumFragmentArgs("d", "f").toBundle()) yields
                        // templatePosition 1 and storyIndex -1 again.
                        val templatePosition =
                            if (bundle.containsKey("templatePosition")) bundle.getInt("templatePosition") else 1
                        val storyIndex =
                            if (bundle.containsKey("storyIndex")) bundle.getInt("storyIndex") else -1
                        return PremiumFragmentArgs(
                            workingDirectory,
                            jsonFileName,
                            templatePosition,
                            storyIndex
                        )
                    }
                }
            }
        }
    }
}
