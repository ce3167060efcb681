/*
 * Holds the arguments of the story options sheet and converts them to and from a Bundle under the
 * keys "gridIndex", "storyId" and "storyPath". When a key is missing, fromBundle uses the
 * constructor's defaults.
 */
package com.zentenix.story.editor.home.options

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class StoryOptionsSheetDialogFragmentArgs(
  val gridIndex: Int = -1,
  val storyId: Long = -1,
  val storyPath: String = "null"
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("gridIndex", this.gridIndex)
    result.putLong("storyId", this.storyId)
    result.putString("storyPath", this.storyPath)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StoryOptionsSheetDialogFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.classLoader = StoryOptionsSheetDialogFragmentArgs::class.java.classLoader
      val __gridIndex : Int
      if (bundle.containsKey("gridIndex")) {
        __gridIndex = bundle.getInt("gridIndex")
      } else {
        __gridIndex = -1
      }
      val __storyId : Long
      if (bundle.containsKey("storyId")) {
        __storyId = bundle.getLong("storyId")
      } else {
        __storyId = -1
      }
      val __storyPath : String?
      if (bundle.containsKey("storyPath")) {
        __storyPath = bundle.getString("storyPath")
        // A key that is present but holds null is rejected instead of being replaced by the
        // default. For example, a bundle holding only storyId 5 yields gridIndex -1 and storyPath
        // "null".
        if (__storyPath == null) {
          throw IllegalArgumentException("Argument \"storyPath\" is marked as non-null but was passed a null value.")
        }
      } else {
        __storyPath = "null"
      }
      return StoryOptionsSheetDialogFragmentArgs(__gridIndex, __storyId, __storyPath)
    }
  }
}
