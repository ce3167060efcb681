/*
 * Shows a web page inside the app, with the title and URL taken from the navigation arguments.
 */
package com.zentenix.story.editor.settings

import android.webkit.WebViewClient
import androidx.navigation.fragment.NavHostFragment
import com.zentenix.story.editor.BaseSimpleFragment
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.FragmentWebViewBinding

class WebViewFragment : BaseSimpleFragment<FragmentWebViewBinding>() {

    override fun getLayoutResId() = R.layout.fragment_web_view

    override fun onBindingCreated(binding: FragmentWebViewBinding) {
        val args = WebViewFragmentArgs.fromBundle(requireArguments())

        binding.toolbar.title.text = args.title
        binding.toolbar.back.setOnClickListener { NavHostFragment.findNavController(this).navigateUp() }

        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(args.url)
    }
}
