/*
 * Shows the story options as a plain RecyclerView and runs the chosen one on the story named by
 * the navigation arguments. Edit waits for MainViewModel to load the story, stores it there and
 * navigates to the editor. Save copies the story's JPEG into MediaStore, and the Instagram and
 * Snapchat options send it through a FileProvider URI. Delete is handed to the view model.
 * Messages go out through the view model's snack bar LiveData rather than being shown here.
 */
package com.zentenix.story.editor.home.options

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zentenix.story.editor.MainViewModel
import com.zentenix.story.editor.R
import com.zentenix.story.editor.room.data.CompleteStory
import com.zentenix.story.editor.util.observe
import com.zentenix.story.editor.util.safeNavigate
import java.io.File

/** A saved story's options: edit, save to the device's pictures, share to Instagram or Snapchat, delete. */
class StoryOptionsSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * setPackage restricts the share intent to this package, so no chooser appears and only
         * that app can receive it.
         */
        private const val PACKAGE_INSTAGRAM = "com.instagram.android"
        private const val PACKAGE_SNAPCHAT = "com.snapchat.android"
        private const val MIME_TYPE_JPEG = "image/jpeg"
    }

    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    /**
     * Lazy, so the arguments bundle is read on first use, after the fragment has it.
     */
    private val args by lazy { StoryOptionsSheetDialogFragmentArgs.fromBundle(requireArguments()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter reports the clicked option's resource id, which onOptionClicked matches.
            adapter = StoryOptionsAdapter(context) { id -> onOptionClicked(id) }
        }

    private fun onOptionClicked(id: Int) {
        when (id) {
            R.id.story_option_edit -> editStory()
            R.id.story_option_save -> saveToDevice()
            R.id.story_option_instagram -> share(PACKAGE_INSTAGRAM)
            R.id.story_option_snapchat -> share(PACKAGE_SNAPCHAT)
            R.id.story_option_delete -> mainViewModel.deleteStoryFromDb(requireContext(), args.storyId, args.storyPath)
        }
        // Edit keeps the sheet open, because the sheet must stay added to observe the load result
        // and navigate; editStory dismisses it on error.
        if (id != R.id.story_option_edit) dismiss()
    }

    // Loads the story, then opens it in the editor; a story that can't be loaded closes the sheet
    private fun editStory() {
        // Clearing both values first keeps a story or error left from an earlier load from firing
        // the observers below at once.
        mainViewModel.storyLiveData.value = null
        mainViewModel.editStoryErrorLiveData.value = null
        // The sheet itself is the lifecycle owner, so these observers end when it is destroyed.
        mainViewModel.storyLiveData.observe(this) { story -> story?.let { openEditor(it) } }
        mainViewModel.editStoryErrorLiveData.observe(this) { error -> error?.let { dismiss() } }
        mainViewModel.editStory(requireContext(), args.storyId)
    }

    private fun openEditor(completeStory: CompleteStory) {
        // The loaded story reaches the editor through the shared view model; only its directory
        // and JSON file name go as arguments.
        mainViewModel.completeStory = completeStory
        val story = completeStory.storyWithCompleteImage.story
        NavHostFragment.findNavController(this).safeNavigate(
            StoryOptionsSheetDialogFragmentDirections.actionStoryOptionsSheetDialogFragmentToEditorFragment(
                story.workingDirectory, story.jsonFileName, gridIndex = args.gridIndex
            )
        )
    }

    private fun saveToDevice() {
        val resolver = requireContext().contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, File(args.storyPath).name)
            put(MediaStore.Images.Media.MIME_TYPE, MIME_TYPE_JPEG)
        }
        // insert returns null when no row can be created, and in that case nothing is written and
        // no message is posted.
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.let { uri ->
            resolver.openOutputStream(uri)?.use { output -> File(args.storyPath).inputStream().use { it.copyTo(output) } }
            mainViewModel.snackBarLiveData.value = R.string.story_saved_to_device
        }
    }

    private fun share(appPackage: String) {
        val context = requireContext()
        // getUriForFile needs a FileProvider registered under this authority, the package name
        // followed by .fileprovider.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(args.storyPath))
        val intent = Intent(Intent.ACTION_SEND)
            .setType(MIME_TYPE_JPEG)
            .setPackage(appPackage)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            mainViewModel.snackBarLiveData.value = R.string.error_app_not_installed
        }
    }
}
