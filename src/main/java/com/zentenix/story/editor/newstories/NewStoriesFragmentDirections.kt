/*
 * Builds navigation directions from the new-stories screen to a premium screen and to an editor
 * screen. Callers cannot construct the outer class or either action class directly, so the
 * companion factories are the only way in, and they return the result typed as NavDirections. The
 * navigation controller takes the action id from getActionId and the destination's arguments from
 * the Bundle built by getArguments.
 */
package com.zentenix.story.editor.newstories

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import com.zentenix.story.editor.R

class NewStoriesFragmentDirections private constructor() {
  /**
   * Being a data class, two instances holding the same four arguments compare equal and share a
   * hash code.
   */
  private data class ActionNewStoriesFragmentToPremiumFragment(
    public val workingDirectory: String,
    public val jsonFileName: String,
    public val templatePosition: Int = 1,
    public val storyIndex: Int = -1
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_newStoriesFragment_to_premiumFragment

    @SuppressLint("RestrictedApi")
    public override fun getArguments(): Bundle {
        // A fresh Bundle is built on every call, and all four properties are written even when
        // left at their defaults, so omitting storyIndex still stores -1 under that key.
        val result = Bundle()
        result.putString("workingDirectory", this.workingDirectory)
        result.putString("jsonFileName", this.jsonFileName)
        result.putInt("templatePosition", this.templatePosition)
        result.putInt("storyIndex", this.storyIndex)
        return result
      }
  }

  private data class ActionNewStoriesFragmentToEditorFragment(
    public val workingDirectory: String,
    public val jsonFileName: String,
    public val templatePosition: Int = 1,
    public val gridIndex: Int = -1,
    public val isPremiumTemplate: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_newStoriesFragment_to_editorFragment

    @SuppressLint("RestrictedApi")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Keys are plain string literals, so renaming a property does not rename its Bundle key.
        result.putString("workingDirectory", this.workingDirectory)
        result.putString("jsonFileName", this.jsonFileName)
        result.putInt("templatePosition", this.templatePosition)
        result.putInt("gridIndex", this.gridIndex)
        // This Bundle holds five entries, whereas the premium action's holds four, with no
        // gridIndex or isPremiumTemplate.
        result.putBoolean("isPremiumTemplate", this.isPremiumTemplate)
        return result
      }
  }

  public companion object {
    public fun actionNewStoriesFragmentToPremiumFragment(
      workingDirectory: String,
      jsonFileName: String,
      templatePosition: Int = 1,
      storyIndex: Int = -1
    ): NavDirections = ActionNewStoriesFragmentToPremiumFragment(workingDirectory, jsonFileName,
        templatePosition, storyIndex)

    /**
     * The factory passes every argument positionally, so only these defaults take effect and the
     * data class defaults are never used by this path.
     */
    public fun actionNewStoriesFragmentToEditorFragment(
      workingDirectory: String,
      jsonFileName: String,
      templatePosition: Int = 1,
      gridIndex: Int = -1,
      isPremiumTemplate: Boolean = false
    ): NavDirections = ActionNewStoriesFragmentToEditorFragment(workingDirectory, jsonFileName,
        templatePosition, gridIndex, isPremiumTemplate)
  }
}
