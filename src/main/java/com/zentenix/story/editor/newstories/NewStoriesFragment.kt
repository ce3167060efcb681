/*
 * Lists the story templates offered for a new story. A picked template opens in the editor, or on
 * the premium screen when it is paid and no subscription is recorded. NewStoriesViewModel loads
 * the templates into items, which the adapter binds.
 */
package com.zentenix.story.editor.newstories

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.zentenix.story.editor.BaseFragment
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.FragmentNewStoriesBinding
import com.zentenix.story.editor.util.Preferences
import com.zentenix.story.editor.util.observe
import com.zentenix.story.editor.util.safeNavigate

class NewStoriesFragment : BaseFragment<FragmentNewStoriesBinding, NewStoriesViewModel>() {

    override val viewModel: NewStoriesViewModel by lazy {
        ViewModelProvider(this).get(NewStoriesViewModel::class.java)
    }

    override fun getLayoutResId() = R.layout.fragment_new_stories

    override fun onBindingCreated(binding: FragmentNewStoriesBinding) {
        val navController = NavHostFragment.findNavController(this)

        binding.toolbar.title.setText(R.string.label_new_story)
        binding.toolbar.back.setOnClickListener { navController.popBackStack() }
        binding.newStories.adapter = NewStoriesAdapter(requireContext()) { story ->
            if (!story.isFree && !Preferences.hasSubscriptionPurchased(requireContext())) {
                // Premium gets the same paths and id plus a fourth value of id minus one; for
                // example, story 5 passes 4.
                navController.safeNavigate(
                    NewStoriesFragmentDirections.actionNewStoriesFragmentToPremiumFragment(
                        story.storyWorkingDirectoryPath, story.storyJsonPath, story.id, story.id - 1
                    )
                )
            } else {
                navController.safeNavigate(
                    NewStoriesFragmentDirections.actionNewStoriesFragmentToEditorFragment(
                        story.storyWorkingDirectoryPath, story.storyJsonPath, story.id
                    )
                )
            }
        }

        viewModel.items.observe(viewLifecycleOwner) { items ->
            with(NewStoriesAdapter) { binding.newStories.bindItems(items) }
        }
        // Loading starts after the observer is attached, so the first list it emits gets bound.
        viewModel.getStories(requireContext())
    }
}
