/*
 * Lists the saved stories in a grid and routes from there to the story options, new stories,
 * settings, welcome and GDPR notice screens. The fragment-scoped HomeViewModel loads the stories
 * and exposes them as items, which the adapter binds. The activity-scoped MainViewModel carries a
 * saved-story flag that this fragment consumes before checking for a rating prompt.
 */
package com.zentenix.story.editor.home

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.zentenix.story.editor.BaseReviewFragment
import com.zentenix.story.editor.MainViewModel
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.FragmentHomeBinding
import com.zentenix.story.editor.gdpr.PrivacyManager
import com.zentenix.story.editor.util.Preferences
import com.zentenix.story.editor.util.observe
import com.zentenix.story.editor.util.recycler.GridSpacingDecoration
import com.zentenix.story.editor.util.safeNavigate

class HomeFragment : BaseReviewFragment<FragmentHomeBinding, HomeViewModel>() {

    /**
     * Scoped to this fragment, so the list state lives as long as the fragment does.
     */
    override val viewModel: HomeViewModel by lazy {
        ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    /**
     * Scoped to the activity, so this is the same instance any fragment of the activity gets from
     * the activity's provider.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    override fun getLayoutResId() = R.layout.fragment_home

    override fun onBindingCreated(binding: FragmentHomeBinding) {
        val navController = NavHostFragment.findNavController(this)
        // The welcome screen, once: on the app's first start
        if (!Preferences.isWelcomeShown(requireContext())) {
            // The flag is stored before navigating, so the welcome screen is not shown again even
            // if the user leaves it at once.
            Preferences.setWelcomeShown(requireContext(), true)
            navController.safeNavigate(HomeFragmentDirections.actionHomeFragmentToWelcomeFragment())
        }

        // The options lambda passes the row's id, story id and url to the sheet; tapping the empty
        // item opens the new-stories picker.
        binding.stories.adapter = HomeAdapter(requireContext(), viewLifecycleOwner,
            onItemOptionsClicked = { story ->
                navController.safeNavigate(
                    HomeFragmentDirections.actionHomeFragmentToStoryOptionsSheetDialogFragment(
                        story.id, story.storyId, story.url
                    )
                )
            },
            onEmptyItemClicked = {
                navController.safeNavigate(HomeFragmentDirections.actionHomeFragmentToNewStoriesFragment())
            }
        )
        binding.stories.addItemDecoration(GridSpacingDecoration(resources.getDimensionPixelSize(R.dimen._8dp)))
        binding.settings.setOnClickListener {
            navController.safeNavigate(HomeFragmentDirections.actionHomeFragmentToSettingsFragment())
        }

        viewModel.items.observe(viewLifecycleOwner) { items ->
            with(HomeAdapter) { binding.stories.bindItems(items) }
        }
        viewModel.getStoriesFromDb(requireContext(), viewLifecycleOwner)
        observeSavedStories()
    }

    // Back from a save: the rating prompt, when the count of saved stories asks for it
    private fun observeSavedStories() {
        mainViewModel.storySavedLiveData.observe(viewLifecycleOwner) { saved ->
            if (saved == true) {
                // Reset before the check so one save is handled once; a recreated view's observer
                // would otherwise get the last true value again from LiveData.
                mainViewModel.storySavedLiveData.value = false
                shouldShowAppRatingPopup { showAppRatingPrompt() }
            }
        }
    }

    /**
     * The dialog has no negative button, so the user closes it with back or a tap outside it.
     */
    private fun showAppRatingPrompt() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.rating_prompt_title)
            .setMessage(R.string.rating_prompt_message)
            .setPositiveButton(R.string.label_settings_rate_us) { _, _ -> openPlayStore(requireContext()) }
            .setNeutralButton(R.string.label_settings_contact_us) { _, _ -> openEmailClient(requireActivity()) }
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, including the return from the notice, so home keeps sending the
        // user there until permissions are granted.
        if (!PrivacyManager.hasUserGrantedGDPRPermissions(requireContext())) {
            NavHostFragment.findNavController(this)
                .safeNavigate(HomeFragmentDirections.actionHomeFragmentToGdprNoticeFragment())
        }
    }
}
