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
import com.zentenix.story.editor.util.safeNavigate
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
            .onSuccess { bindImages(it) }
            .onError {
                Timber.e(it)
                mainViewModel.snackBarLiveData.value = R.string.error_unable_to_edit_story
            }
            .inflate()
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
}
