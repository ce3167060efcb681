/*
 * Builds the navigation action from the welcome screen to the home screen; the private constructor
 * leaves the companion function as the only entry point.
 */
package com.zentenix.story.editor.welcome

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zentenix.story.editor.R

@Suppress("ClassName", "RedundantVisibilityModifier")
public class WelcomeFragmentDirections private constructor() {
    public companion object {
        public fun actionWelcomeFragmentToHomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_welcomeFragment_to_homeFragment)
    }
}
