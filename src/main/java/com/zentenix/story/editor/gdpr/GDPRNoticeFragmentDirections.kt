/*
 * Builds the navigation action from the GDPR notice screen to the HTML screen. It packs
 * shouldShowGDPRControls under the same key that GDPRHtmlFragmentArgs.fromBundle reads, and
 * callers see only the NavDirections interface.
 */
package com.zentenix.story.editor.gdpr

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zentenix.story.editor.R

class GDPRNoticeFragmentDirections private constructor() {
    private data class ActionGdprNoticeFragmentToGdprHtmlFragment(
        val shouldShowGDPRControls: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_gdprNoticeFragment_to_gdprHtmlFragment
        /**
         * A new Bundle is built on each call.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("shouldShowGDPRControls", this.shouldShowGDPRControls)
            return result
        }
    }

    companion object {
        fun actionGdprNoticeFragmentToGdprHtmlFragment(shouldShowGDPRControls: Boolean): NavDirections =
                ActionGdprNoticeFragmentToGdprHtmlFragment(shouldShowGDPRControls)
    }
}
