/*
 * Shows the settings list and acts on each tapped item by its id. Rating and contact go through
 * openPlayStore and openEmailClient. Instagram and Twitter open outside the app. FAQ, terms and
 * privacy open in WebViewFragment with the item's text as the title. User data and open source
 * navigate to their own screens. SettingsViewModel builds the items, which the adapter binds.
 */
package com.zentenix.story.editor.settings

import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.zentenix.story.editor.BaseReviewFragment
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.FragmentSettingsBinding
import com.zentenix.story.editor.util.observe
import com.zentenix.story.editor.util.safeNavigate

class SettingsFragment : BaseReviewFragment<FragmentSettingsBinding, SettingsViewModel>() {

    override val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this).get(SettingsViewModel::class.java)
    }

    override fun getLayoutResId() = R.layout.fragment_settings

    override fun onBindingCreated(binding: FragmentSettingsBinding) {
        val navController = NavHostFragment.findNavController(this)

        binding.toolbar.title.setText(R.string.label_settings)
        binding.toolbar.back.setOnClickListener { navController.navigateUp() }

        binding.items.adapter = SettingsAdapter(requireContext()) { item ->
            when (item.id) {
                R.id.settings_rate_us -> openPlayStore(requireContext())
                R.id.settings_contact_us -> openEmailClient(requireActivity())
                R.id.settings_instagram -> openPage(R.string.url_instagram)
                R.id.settings_twitter -> openPage(R.string.url_twitter)
                R.id.settings_faq -> openWebPage(item.text, R.string.url_faq)
                R.id.settings_terms_of_use -> openWebPage(item.text, R.string.url_terms_of_use)
                R.id.settings_privacy_policy -> openWebPage(item.text, R.string.url_privacy_policy)
                R.id.settings_user_data ->
                    navController.safeNavigate(SettingsFragmentDirections.actionSettingsFragmentToGdprHtmlFragment(true))
                R.id.settings_open_source ->
                    navController.safeNavigate(SettingsFragmentDirections.actionSettingsFragmentToOpenSourceFragment())
            }
        }

        viewModel.items.observe(viewLifecycleOwner) { items ->
            with(SettingsAdapter) { binding.items.bindItems(items) }
        }
        viewModel.displayItems(requireContext())
    }

    /**
     * ACTION_VIEW leaves the choice of app to the system; startActivity throws
     * ActivityNotFoundException when nothing handles the URL.
     */
    private fun openPage(@StringRes url: Int) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(url))))

    /**
     * The URL string is resolved here and passed with the title as navigation arguments.
     */
    private fun openWebPage(title: String, @StringRes url: Int) = NavHostFragment.findNavController(this)
        .safeNavigate(SettingsFragmentDirections.actionSettingsFragmentToWebViewFragment(title, getString(url)))
}
