/*
 * Builds the navigation requests for the three actions that leave the settings screen. The web
 * view and GDPR actions wrap their arguments in private data classes. Each time getArguments is
 * called, these write the arguments into a new Bundle under fixed keys. The open source action
 * carries no arguments.
 */
package com.zentenix.story.editor.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zentenix.story.editor.R

class SettingsFragmentDirections private constructor() {
    companion object {
        fun actionSettingsFragmentToWebViewFragment(title: String, url: String): NavDirections = ActionSettingsFragmentToWebViewFragment(title, url)

        fun actionSettingsFragmentToOpenSourceFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_openSourceFragment)

        fun actionSettingsFragmentToGdprHtmlFragment(shouldShowGDPRControls: Boolean): NavDirections = ActionSettingsFragmentToGdprHtmlFragment(shouldShowGDPRControls)
    }

    private data class ActionSettingsFragmentToWebViewFragment(
        val title: String,
        val url: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_settingsFragment_to_webViewFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // These keys must match the ones WebViewFragmentArgs.fromBundle reads, or that method
            // throws for a missing argument.
            result.putString("title", this.title)
            result.putString("url", this.url)
            return result
        }
    }

    private data class ActionSettingsFragmentToGdprHtmlFragment(
        val shouldShowGDPRControls: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_settingsFragment_to_gdprHtmlFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Stored as a primitive boolean, so this key never holds null.
            result.putBoolean("shouldShowGDPRControls", this.shouldShowGDPRControls)
            return result
        }
    }
}
