/*
 * Builds the navigation actions that leave the home screen: four actions carry no arguments, and
 * the action to the story options sheet wraps a grid index, story id and story path. Those three
 * values go into a Bundle under the same keys that StoryOptionsSheetDialogFragmentArgs.fromBundle
 * reads back, and the defaults match on both sides.
 */
package com.zentenix.story.editor.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zentenix.story.editor.R

class HomeFragmentDirections private constructor() {
  companion object {
    fun actionHomeFragmentToWelcomeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_homeFragment_to_welcomeFragment)

    fun actionHomeFragmentToGdprNoticeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_homeFragment_to_gdprNoticeFragment)

    /**
     * Defaults mark that no story was chosen, and storyPath defaults to the literal text "null",
     * not a null reference.
     */
    fun actionHomeFragmentToStoryOptionsSheetDialogFragment(
      gridIndex: Int = -1,
      storyId: Long = -1,
      storyPath: String = "null"
    ): NavDirections = ActionHomeFragmentToStoryOptionsSheetDialogFragment(gridIndex, storyId, storyPath)

    fun actionHomeFragmentToNewStoriesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_homeFragment_to_newStoriesFragment)

    fun actionHomeFragmentToSettingsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_homeFragment_to_settingsFragment)
  }

  private data class ActionHomeFragmentToStoryOptionsSheetDialogFragment(
    val gridIndex: Int = -1,
    val storyId: Long = -1,
    val storyPath: String = "null"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_storyOptionsSheetDialogFragment

    /**
     * All three keys are always written, defaults included, so the receiving side never falls back
     * to its own defaults for this action.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("gridIndex", this.gridIndex)
      result.putLong("storyId", this.storyId)
      result.putString("storyPath", this.storyPath)
      return result
    }
  }
}
