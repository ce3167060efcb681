package com.zentenix.story.editor.editor

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorViewModel
import com.obtano.mosaique.ui.made.templates.Mosaique
import com.obtano.mosaique.ui.made.templates.model.Filter
import com.zentenix.story.editor.BaseFragment
import com.zentenix.story.editor.MainViewModel
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.FragmentEditorBinding
import com.zentenix.story.editor.packages.managers.FilterManager
import com.zentenix.story.editor.packages.managers.FontManager
import com.zentenix.story.editor.util.BaseLceLiveData
import com.zentenix.story.editor.util.FileUtils
import com.zentenix.story.editor.util.Preferences
import com.zentenix.story.editor.util.observe
import com.zentenix.story.editor.util.safeNavigate
import java.io.File
import timber.log.Timber

class EditorFragment : BaseFragment<FragmentEditorBinding, EditorViewModel>() {

    override val viewModel: EditorViewModel by lazy {
        ViewModelProvider(this).get(EditorViewModel::class.java)
    }

    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    private val args by lazy { EditorFragmentArgs.fromBundle(requireArguments()) }

    override fun getLayoutResId() = R.layout.fragment_editor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // a new editor starts from its template; coming back from the picker keeps the layers
        if (savedInstanceState == null) mainViewModel.resetEditorViewModel()
    }

    override fun onBindingCreated(binding: FragmentEditorBinding) {
        binding.viewModel = viewModel
        val context = requireContext()

        Mosaique.with(context)
            .container { binding.editorView }
            .viewModel { mainViewModel.mosaiqueEditorViewModel }
            .workingDirectory { args.workingDirectory }
            .templateFileName { args.jsonFileName }
            .fonts { FontManager.fontsPathsCache }
            .filters {
                // index 0 is preselected: no lookup table
                listOf(Filter("", Uri.EMPTY)) + FilterManager.getAllFilters(context).map {
                    Filter(it.id, FilterManager.getFilterFileUri(context, it.id))
                }
            }
            .onSuccess { bindImages(it); restoreSavedStory() }
            .onError {
                Timber.e(it)
                mainViewModel.snackBarLiveData.value = R.string.error_unable_to_edit_story
            }
            .inflate()
        bindToolbar(binding)
    }

    private fun bindImages(editorViewModel: MosaiqueEditorViewModel) {
        val navController = NavHostFragment.findNavController(this)
        editorViewModel.images().forEach { image ->
            image.onAddPhotoClicked = {
                navController.safeNavigate(
                    EditorFragmentDirections.actionEditorFragmentToPhotosPickerFragment(image.id.get())
                )
            }
            image.onRemoveClicked = { mainViewModel.removeImage(image.id.get()) }
        }
    }

    // the story re-opened from home's options; a new story (no grid index) has none
    private fun savedStory() = mainViewModel.completeStory?.takeIf { args.gridIndex != -1 }

    // the saved state over the template just built
    private fun restoreSavedStory() {
        savedStory()?.let { mainViewModel.initSavedStory(it) }
    }

    private fun bindToolbar(binding: FragmentEditorBinding) {
        binding.editorToolbar.back.setOnClickListener { NavHostFragment.findNavController(this).popBackStack() }
        binding.editorToolbar.save.setOnClickListener { saveStory(binding) }
    }

    // The card into a JPEG in the stories directory, then the story's state into the database (the same
    // story when re-opened, its old picture replaced), then home
    private fun saveStory(binding: FragmentEditorBinding) {
        val context = requireContext().applicationContext
        val story = savedStory()?.storyWithCompleteImage?.story
        val imageFileName = "${System.currentTimeMillis()}.jpg"
        val imageFilePath = FileUtils.getStoriesDir(context)
        viewModel.renderImage(binding.editorView.binding.card, imageFileName, imageFilePath).observe(viewLifecycleOwner) {
            if (it?.lce != BaseLceLiveData.Lce.CONTENT) return@observe
            mainViewModel.saveStoryToDb(context, args.workingDirectory, args.jsonFileName, story?.id ?: -1L,
                imageFileName, imageFilePath, story?.creationDate ?: System.currentTimeMillis())
            story?.let { old -> File(old.imageFilePath, old.imageFileName).delete() }
            Preferences.incrementSavedStoriesCount(context)
            mainViewModel.storySavedLiveData.value = true
            NavHostFragment.findNavController(this).popBackStack()
        }
    }
}
