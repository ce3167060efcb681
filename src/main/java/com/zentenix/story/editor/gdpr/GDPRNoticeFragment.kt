/*
 * Asks for GDPR consent. Accept opts in and pops back, while more opens the policy page with its
 * controls. Returning from that page resumes this fragment, and onResume pops it once
 * PrivacyManager reports the permissions as granted.
 */
package com.zentenix.story.editor.gdpr

import androidx.navigation.fragment.NavHostFragment
import com.zentenix.story.editor.BaseSimpleFragment
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.FragmentGdprNoticeBinding
import com.zentenix.story.editor.util.safeNavigate

class GDPRNoticeFragment : BaseSimpleFragment<FragmentGdprNoticeBinding>() {

    override fun getLayoutResId() = R.layout.fragment_gdpr_notice

    override fun onBindingCreated(binding: FragmentGdprNoticeBinding) {
        binding.accept.setOnClickListener {
            PrivacyManager.optInGDPR(requireContext())
            NavHostFragment.findNavController(this).popBackStack()
        }
        binding.more.setOnClickListener {
            // Passing true makes the policy page show its opt-in and opt-out controls.
            NavHostFragment.findNavController(this)
                .safeNavigate(GDPRNoticeFragmentDirections.actionGdprNoticeFragmentToGdprHtmlFragment(true))
        }
    }

    override fun onResume() {
        super.onResume()
        // The choice may have been made on the policy page
        if (PrivacyManager.hasUserGrantedGDPRPermissions(requireContext())) {
            NavHostFragment.findNavController(this).popBackStack()
        }
    }
}
