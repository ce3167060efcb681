/*
 * Supplies the argument-free navigation action from the GDPR HTML screen to the contact screen;
 * the private constructor leaves only the companion factory.
 */
package com.zentenix.story.editor.gdpr

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zentenix.story.editor.R

class GDPRHtmlFragmentDirections private constructor() {
    companion object {
        fun actionGdprHtmlFragmentToGdprContactUsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_gdprHtmlFragment_to_gdprContactUsFragment)
    }
}
