/*
 * Shows the GDPR policy web page and, when the navigation argument asks for them, the opt-in,
 * opt-out and contact-us controls. Opting in or out records the choice with PrivacyManager and
 * pops back to the caller. Contact us goes on to the contact form.
 */
package com.zentenix.story.editor.gdpr

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.zentenix.story.editor.BaseSimpleFragment
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.FragmentGdprHtmlBinding
import com.zentenix.story.editor.util.safeNavigate

class GDPRHtmlFragment : BaseSimpleFragment<FragmentGdprHtmlBinding>() {

    override fun getLayoutResId() = R.layout.fragment_gdpr_html

    override fun onBindingCreated(binding: FragmentGdprHtmlBinding) {
        val navController = NavHostFragment.findNavController(this)
        val args = GDPRHtmlFragmentArgs.fromBundle(requireArguments())

        binding.toolbar.title.setText(R.string.gdpr_title)
        binding.toolbar.back.setOnClickListener { navController.popBackStack() }
        binding.webviewGdpr.loadUrl(getString(R.string.gdpr_page_url))

        // Both visibilities come from the same flag, so exactly one is shown: true shows the
        // controls and hides the empty view, false does the reverse.
        binding.layoutGdprControls.root.visibility = if (args.shouldShowGDPRControls) View.VISIBLE else View.GONE
        binding.emptyView.visibility = if (args.shouldShowGDPRControls) View.GONE else View.VISIBLE
        binding.layoutGdprControls.optIn.setOnClickListener {
            PrivacyManager.optInGDPR(requireContext())
            navController.popBackStack()
        }
        binding.layoutGdprControls.optOut.setOnClickListener {
            PrivacyManager.optOutGDPR(requireContext())
            navController.popBackStack()
        }
        binding.layoutGdprControls.contactUs.setOnClickListener {
            navController.safeNavigate(GDPRHtmlFragmentDirections.actionGdprHtmlFragmentToGdprContactUsFragment())
        }
    }
}
