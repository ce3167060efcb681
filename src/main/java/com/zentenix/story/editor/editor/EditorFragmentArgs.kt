/*
 * Carries the editor screen's navigation arguments and converts them to and from a Bundle under
 * the same string keys. fromBundle requires the two strings workingDirectory and jsonFileName,
 * throwing IllegalArgumentException when either key is absent or maps to null. The three optional
 * values fall back to the constructor's defaults.
 */
package com.zentenix.story.editor.editor

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditorFragmentArgs(
    val workingDirectory: String,
    val jsonFileName: String,
    val templatePosition: Int = 1,
    val gridIndex: Int = -1,
    val isPremiumTemplate: Boolean = false
) : NavArgs {
    /**
     * Writes every property, defaults included, so fromBundle reads back an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("workingDirectory", this.workingDirectory)
        result.putString("jsonFileName", this.jsonFileName)
        result.putInt("templatePosition", this.templatePosition)
        result.putInt("gridIndex", this.gridIndex)
        result.putBoolean("isPremiumTemplate", this.isPremiumTemplate)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditorFragmentArgs {
            // Set before reading so the Bundle resolves its contents with this class's loader.
            bundle.classLoader = EditorFragmentArgs::class.java.classLoader
            val __workingDirectory : String?
            if (bundle.containsKey("workingDirectory")) {
                // A key that is present but maps to null is rejected just like a missing key.
                __workingDirectory = bundle.getString("workingDirectory")
                if (__workingDirectory == null) {
                    throw IllegalArgumentException("Argument \"workingDirectory\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"workingDirectory\" is missing and does not have an android:defaultValue")
            }
            val __jsonFileName : String?
            if (bundle.containsKey("jsonFileName")) {
                __jsonFileName = bundle.getString("jsonFileName")
                if (__jsonFileName == null) {
                    throw IllegalArgumentException("Argument \"jsonFileName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"jsonFileName\" is missing and does not have an android:defaultValue")
            }
            val templatePosition : Int
            if (bundle.containsKey("templatePosition")) {
                // Key presence, not value, decides here: a stored 0 yields 0, while an absent key
                // yields the default 1, matching the constructor default.
                templatePosition = bundle.getInt("templatePosition")
            } else {
                templatePosition = 1
            }
            val gridIndex : Int
            if (bundle.containsKey("gridIndex")) {
                gridIndex = bundle.getInt("gridIndex")
            } else {
                gridIndex = -1
            }
            val isPremiumTemplate : Boolean
            if (bundle.containsKey("isPremiumTemplate")) {
                isPremiumTemplate = bundle.getBoolean("isPremiumTemplate")
            } else {
                isPremiumTemplate = false
            }
            return EditorFragmentArgs(__workingDirectory, __jsonFileName, templatePosition, gridIndex, isPremiumTemplate)
        }
    }
}
