/*
 * Builds the navigation action from the story options sheet to the editor and packs the editor's
 * five arguments into a Bundle; both the outer class and its constructor are private, so callers
 * go through the companion factory.
 */
package com.zentenix.story.editor.home.options

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zentenix.story.editor.R

class StoryOptionsSheetDialogFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal arguments compare equal; its defaults match those of
   * the factory below.
   */
  private data class ActionStoryOptionsSheetDialogFragmentToEditorFragment(
    public val workingDirectory: String,
    public val jsonFileName: String,
    public val templatePosition: Int = 1,
    public val gridIndex: Int = -1,
    public val isPremiumTemplate: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_storyOptionsSheetDialogFragment_to_editorFragment

    /**
     * Each call builds a new Bundle under fixed key strings, which the receiving destination must
     * read back by the same names; templatePosition is 1 and gridIndex is -1 unless given.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("workingDirectory", this.workingDirectory)
        result.putString("jsonFileName", this.jsonFileName)
        result.putInt("templatePosition", this.templatePosition)
        result.putInt("gridIndex", this.gridIndex)
        result.putBoolean("isPremiumTemplate", this.isPremiumTemplate)
        return result
      }
  }

  public companion object {
    public fun actionStoryOptionsSheetDialogFragmentToEditorFragment(
      workingDirectory: String,
      jsonFileName: String,
      templatePosition: Int = 1,
      gridIndex: Int = -1,
      isPremiumTemplate: Boolean = false
    ): NavDirections = ActionStoryOptionsSheetDialogFragmentToEditorFragment(workingDirectory,
        jsonFileName, templatePosition, gridIndex, isPremiumTemplate)
  }
}
