/*
 * Lists the open-source libraries from a string-array resource, splitting each entry into name,
 * owner and license for the adapter.
 */
package com.zentenix.story.editor.settings.opensource

import androidx.navigation.fragment.NavHostFragment
import com.zentenix.story.editor.BaseSimpleFragment
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.FragmentOpenSourceBinding

class OpenSourceFragment : BaseSimpleFragment<FragmentOpenSourceBinding>() {

    override fun getLayoutResId() = R.layout.fragment_open_source

    override fun onBindingCreated(binding: FragmentOpenSourceBinding) {
        binding.toolbar.title.setText(R.string.label_settings_open_source)
        binding.toolbar.back.setOnClickListener { NavHostFragment.findNavController(this).navigateUp() }

        // Each entry of the resource is "name|owner|license"
        val libraries = resources.getStringArray(R.array.open_source_libraries).map {
            // Destructuring needs three parts, so an entry with fewer than two bars throws
            // IndexOutOfBoundsException; any parts after the third are dropped.
            val (name, owner, license) = it.split('|')
            OpenSourceLibraryAdapter.LibraryItem(name, owner, license)
        }
        binding.libraries.adapter = OpenSourceLibraryAdapter(requireContext(), libraries)
    }
}
