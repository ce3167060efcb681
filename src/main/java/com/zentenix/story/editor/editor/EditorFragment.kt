package com.zentenix.story.editor.editor

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obtano.mosaique.ui.common.text.MosaiqueTextView
import com.obtano.mosaique.ui.common.text.MosaiqueTextViewModel
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorViewModel
import com.obtano.mosaique.ui.made.templates.Mosaique
import com.obtano.mosaique.ui.made.templates.MosaiqueCreator
import com.obtano.mosaique.ui.made.templates.model.Filter
import com.zentenix.story.editor.BaseFragment
import com.zentenix.story.editor.KeyboardAutoSizeContentListener
import com.zentenix.story.editor.MainViewModel
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.FragmentEditorBinding
import com.zentenix.story.editor.editor.text.FontsAdapter
import com.zentenix.story.editor.editor.text.TextColorsAdapter
import com.zentenix.story.editor.packages.managers.FilterManager
import com.zentenix.story.editor.packages.managers.FontManager
import com.zentenix.story.editor.util.BaseLceLiveData
import com.zentenix.story.editor.util.FileUtils
import com.zentenix.story.editor.util.Preferences
import com.zentenix.story.editor.util.observe
import com.zentenix.story.editor.util.safeNavigate
import java.io.File
import kotlin.math.roundToInt
import timber.log.Timber

class EditorFragment : BaseFragment<FragmentEditorBinding, EditorViewModel>() {

    override val viewModel: EditorViewModel by lazy {
        ViewModelProvider(this).get(EditorViewModel::class.java)
    }

    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    private val args by lazy { EditorFragmentArgs.fromBundle(requireArguments()) }

    private lateinit var mosaiqueCreator: MosaiqueCreator

    // the text the toolbar edits: the one focused when the keyboard opened
    private val activeText get() = mainViewModel.mosaiqueEditorViewModel.activeTextViewModel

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
            .also { mosaiqueCreator = it }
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
        bindText(binding)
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

    // The text item adds a text; while the keyboard is up, the toolbar edits the focused text
    private fun bindText(binding: FragmentEditorBinding) {
        binding.bottomNavigation.menu.findItem(R.id.editor_text).setOnMenuItemClickListener {
            mainViewModel.requestNewTextEditorViewModel()
            true
        }
        mainViewModel.getNewTextEditorViewModelLiveData().observe(viewLifecycleOwner) { editorViewModel ->
            if (editorViewModel != null) {
                mosaiqueCreator.addText(getString(R.string.editor_new_text))
                mainViewModel.clearNewTextEditorViewModelLiveData()
            }
        }
        bindTextToolbar(binding)
    }

    private fun bindTextToolbar(binding: FragmentEditorBinding) {
        val toolbar = binding.textAttributesToolbar
        val fonts = FontsAdapter { onFontSelected(it) }
        val colors = TextColorsAdapter { activeText?.textColor?.set(it.color) }
        val backgroundColors = TextColorsAdapter { activeText?.backgroundColor?.set(it.color) }
        viewModel.getFonts().observe(viewLifecycleOwner) { fonts.submitList(it) }
        viewModel.getTextColors().observe(viewLifecycleOwner) { colors.submitList(it) }
        viewModel.getTextBackgroundColors().observe(viewLifecycleOwner) { backgroundColors.submitList(it) }
        toolbar.recycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        // a toggle shows its list, or the seek bar (0..100) for its value: line spacing in px, the others in hundredths
        val lists = mapOf(toolbar.font to fonts, toolbar.color to colors, toolbar.box to backgroundColors)
        val units = mapOf<View, Float>(toolbar.spacingLine to 1f, toolbar.spacingChar to 0.01f, toolbar.opacity to 0.01f)
        var selected: View = toolbar.font
        val value = { text: MosaiqueTextViewModel ->
            when (selected) {
                toolbar.spacingLine -> text.lineSpacing
                toolbar.spacingChar -> text.charSpacing
                else -> text.alpha
            }
        }
        val select = { button: View ->
            selected = button
            (lists.keys + units.keys).forEach { it.isSelected = it == button }
            toolbar.recycler.adapter = lists[button]
            toolbar.recycler.visibility = if (button in lists) View.VISIBLE else View.GONE
            toolbar.seekBar.visibility = if (button in units) View.VISIBLE else View.GONE
            val text = activeText
            if (text != null && button in units) {
                toolbar.seekBar.progress = (value(text).get() / units.getValue(button)).roundToInt()
            }
        }
        (lists.keys + units.keys).forEach { button -> button.setOnClickListener { select(button) } }
        toolbar.seekBar.max = 100
        toolbar.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val text = activeText
                val unit = units[selected]
                if (text != null && unit != null) value(text).set(progress * unit)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        select(selected)

        mainViewModel.getKeyboardState().observe(viewLifecycleOwner) { state ->
            val focusedText = binding.editorView.binding.contentContainer.children
                .filterIsInstance<MosaiqueTextView>()
                .firstOrNull { state == KeyboardAutoSizeContentListener.State.OPENED && it.binding.text.hasFocus() }
            focusedText?.let {
                mainViewModel.mosaiqueEditorViewModel.activeTextViewModel = it.viewModel
                viewModel.bindText(it.viewModel)
                select(selected)
            }
            toolbar.root.visibility = if (focusedText != null) View.VISIBLE else View.GONE
        }
    }

    // A premium font, while unpaid, opens the premium font collection instead
    private fun onFontSelected(font: FontsAdapter.FontItem) {
        val text = activeText ?: return
        if (FontManager.isFontPremium(font.path) && !Preferences.hasSubscriptionPurchased(requireContext())) {
            viewModel.bindText(text)
            NavHostFragment.findNavController(this)
                .safeNavigate(EditorFragmentDirections.actionEditorFragmentToPremiumFontCollectionOneDialogFragment())
        } else {
            text.typefacePath.set(font.path)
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
