/*
 * Shows the welcome screen: four horizontal story rows, each bound to its own live list from the
 * view model, and a continue button that navigates to home. Each row gets its adapter, snap helper
 * and observer before displayItems is called last.
 */
package com.zentenix.story.editor.welcome

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.zentenix.story.editor.BaseFragment
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.FragmentWelcomeBinding
import com.zentenix.story.editor.util.observe
import com.zentenix.story.editor.util.recycler.SelectiveLinearSnapHelper
import com.zentenix.story.editor.util.safeNavigate

class WelcomeFragment : BaseFragment<FragmentWelcomeBinding, WelcomeViewModel>() {

    override val viewModel: WelcomeViewModel by lazy {
        ViewModelProvider(this).get(WelcomeViewModel::class.java)
    }

    override fun getLayoutResId() = R.layout.fragment_welcome

    override fun onBindingCreated(binding: FragmentWelcomeBinding) {
        listOf(
            binding.stories1 to viewModel.items1,
            binding.stories2 to viewModel.items2,
            binding.stories3 to viewModel.items3,
            binding.stories4 to viewModel.items4
        ).forEach { (row, items) ->
            row.adapter = WelcomeAdapter(requireContext())
            // Each row gets its own snap helper, because one helper attaches to a single
            // RecyclerView.
            SelectiveLinearSnapHelper().attachToRecyclerView(row)
            // The observer is tied to the view lifecycle, so it stops when the view is destroyed,
            // even if the fragment stays.
            items.observe(viewLifecycleOwner) {
                // with(WelcomeAdapter) brings the companion's members into scope, so the bindItems
                // extension can be called on the row.
                with(WelcomeAdapter) { row.bindItems(it) }
                // Start halfway, so the endless row scrolls both ways
                row.scrollToPosition(Int.MAX_VALUE / 2)
            }
        }
        binding.continueButton.setOnClickListener {
            NavHostFragment.findNavController(this).safeNavigate(WelcomeFragmentDirections.actionWelcomeFragmentToHomeFragment())
        }
        viewModel.displayItems()
    }
}
