/*
 * Runs the story editor screen. The Mosaique builder builds the card from a template into the
 * editor model that the activity's MainViewModel holds. Each image tile's buttons are wired to the
 * photo picker and to a packages sheet for filters and adjustments. A text attribute toolbar is
 * shown only while the keyboard is open on a text. The shared MainViewModel carries results back
 * from other screens: a chosen background photo, a requested new text and a saved story to
 * restore. The fragment's own EditorViewModel supplies the lists for the toolbar and the sheet.
 * Saving renders the card to a JPEG, stores the story and pops back.
 */
package com.zentenix.story.editor.editor

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obtano.mosaique.ui.common.text.MosaiqueTextView
import com.obtano.mosaique.ui.common.text.MosaiqueTextViewModel
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorViewModel
import com.obtano.mosaique.ui.made.image.MosaiqueImageView
import com.obtano.mosaique.ui.made.image.MosaiqueImageViewModel
import com.obtano.mosaique.ui.made.templates.Mosaique
import com.obtano.mosaique.ui.made.templates.MosaiqueCreator
import com.obtano.mosaique.ui.made.templates.model.Filter
import com.zentenix.story.editor.BaseFragment
import com.zentenix.story.editor.KeyboardAutoSizeContentListener
import com.zentenix.story.editor.MainViewModel
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.BottomSheetPackagesBinding
import com.zentenix.story.editor.databinding.FragmentEditorBinding
import com.zentenix.story.editor.editor.adjustments.AdjustmentsAdapter
import com.zentenix.story.editor.editor.background.BackgroundColorsAdapter
import com.zentenix.story.editor.editor.background.BackgroundPatternGroupAdapter
import com.zentenix.story.editor.editor.background.BackgroundPhotosAdapter
import com.zentenix.story.editor.editor.background.BackgroundTypesAdapter
import com.zentenix.story.editor.editor.filters.FiltersAdapter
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
import kotlin.reflect.KMutableProperty0
import timber.log.Timber

class EditorFragment : BaseFragment<FragmentEditorBinding, EditorViewModel>() {

    override val viewModel: EditorViewModel by lazy {
        ViewModelProvider(this).get(EditorViewModel::class.java)
    }

    /**
     * This model is scoped to the activity rather than the fragment, so the photo picker and other
     * screens share this instance with the editor.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    /**
     * Parsed on first use from the fragment's arguments. It carries workingDirectory, jsonFileName
     * and gridIndex, which are used for building, restoring and saving.
     */
    private val args by lazy { EditorFragmentArgs.fromBundle(requireArguments()) }

    /**
     * Assigned inside the builder chain in onBindingCreated. bindText calls addText on it, so it
     * must be set before any new-text request is observed.
     */
    private lateinit var mosaiqueCreator: MosaiqueCreator

    // the text the toolbar edits: the one focused when the keyboard opened
    private val activeText get() = mainViewModel.mosaiqueEditorViewModel.activeTextViewModel

    override fun getLayoutResId() = R.layout.fragment_editor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // a new editor starts from its template; coming back from the picker keeps the layers
        if (savedInstanceState == null) mainViewModel.resetEditorViewModel()
        // Registered here with the fragment as owner rather than in onBindingCreated, so the
        // observer is not added again each time the view is recreated.
        observeBackgroundPhoto()
    }

    override fun onBindingCreated(binding: FragmentEditorBinding) {
        binding.viewModel = viewModel
        bindBottomNavigation(binding)
        val context = requireContext()

        // The builder collects the container, the shared editor model, the template location, font
        // paths and filters, and inflate then builds the card. onSuccess wires the image tiles and
        // lays any saved story over the template. onError logs the failure and shows a snack bar
        // message.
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
                    // Each entry pairs a filter id with its file Uri. With three filters from
                    // FilterManager, the list holds four entries, the blank one first.
                    Filter(it.id, FilterManager.getFilterFileUri(context, it.id))
                }
            }
            .onSuccess { bindImages(it); restoreSavedStory() }
            .onError {
                Timber.e(it)
                mainViewModel.snackBarLiveData.value = R.string.error_unable_to_edit_story
            }
            .inflate()
        // Must follow the builder chain, because bindText relies on mosaiqueCreator, which that
        // chain assigns.
        bindText(binding)
        bindToolbar(binding)
    }

    private fun bindImages(editorViewModel: MosaiqueEditorViewModel) {
        // Found once here and captured by every tile's add-photo callback.
        val navController = NavHostFragment.findNavController(this)
        // Each tile passes its id to the picker. The picker sends its pick back through
        // mainViewModel with that id and treats -1 as a background pick instead.
        editorViewModel.images().forEach { image ->
            image.onAddPhotoClicked = {
                navController.safeNavigate(
                    EditorFragmentDirections.actionEditorFragmentToPhotosPickerFragment(image.id.get())
                )
            }
            image.onRemoveClicked = { mainViewModel.removeImage(image.id.get()) }
            // The tile's view comes along so the filter thumbnails can show its current bitmap.
            image.onFiltersClicked = { showFilters(image, it) }
            image.onAdjustmentsClicked = { showAdjustments(image) }
        }
    }

    // A requested text is added; while the keyboard is up, the toolbar edits the focused text
    private fun bindText(binding: FragmentEditorBinding) {
        // A non-null value adds one text and is cleared at once. Because of that, re-observing
        // after the view is recreated does not add the same text twice, and null values are
        // ignored.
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
        // Font picks go through onFontSelected, which checks the premium lock. Colour picks write
        // straight to the active text and do nothing when there is none.
        val fonts = FontsAdapter { onFontSelected(it) }
        val colors = TextColorsAdapter { activeText?.textColor?.set(it.color) }
        val backgroundColors = TextColorsAdapter { activeText?.backgroundColor?.set(it.color) }
        // Each list is fed from the fragment's view model, and its adapter is updated whether or
        // not that list is currently shown.
        viewModel.getFonts().observe(viewLifecycleOwner) { fonts.submitList(it) }
        viewModel.getTextColors().observe(viewLifecycleOwner) { colors.submitList(it) }
        viewModel.getTextBackgroundColors().observe(viewLifecycleOwner) { backgroundColors.submitList(it) }
        // One horizontal recycler is shared by the three lists; select swaps its adapter.
        toolbar.recycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        // a toggle shows its list, or the seek bar (0..100) for its value: line spacing in px, the others in hundredths
        val lists = mapOf(toolbar.font to fonts, toolbar.color to colors, toolbar.box to backgroundColors)
        // The property equals progress times unit. For example, progress 40 sets line spacing to
        // 40 px on spacingLine, and sets 0.4 on spacingChar or opacity.
        val units = mapOf<View, Float>(toolbar.spacingLine to 1f, toolbar.spacingChar to 0.01f, toolbar.opacity to 0.01f)
        // Changed by select and read by the seek bar listener to know which property it moves.
        // Font is selected first.
        var selected: View = toolbar.font
        // Maps the selected toggle to a property of the text. Any toggle other than the two
        // spacings maps to alpha, including a list toggle, so callers check units first.
        val value = { text: MosaiqueTextViewModel ->
            when (selected) {
                toolbar.spacingLine -> text.lineSpacing
                toolbar.spacingChar -> text.charSpacing
                else -> text.alpha
            }
        }
        // Marks only the pressed toggle as selected and gives the recycler that toggle's adapter,
        // which is null for a seek bar toggle. It shows either the recycler or the seek bar, then
        // loads the seek bar from the active text's property.
        val select = { button: View ->
            selected = button
            (lists.keys + units.keys).forEach { it.isSelected = it == button }
            toolbar.recycler.adapter = lists[button]
            toolbar.recycler.visibility = if (button in lists) View.VISIBLE else View.GONE
            toolbar.seekBar.visibility = if (button in units) View.VISIBLE else View.GONE
            val text = activeText
            if (text != null && button in units) {
                // The reverse of the listener's calculation: an opacity of 0.35 divided by 0.01
                // gives progress 35.
                toolbar.seekBar.progress = (value(text).get() / units.getValue(button)).roundToInt()
            }
        }
        (lists.keys + units.keys).forEach { button -> button.setOnClickListener { select(button) } }
        toolbar.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val text = activeText
                val unit = units[selected]
                // Runs for user drags and for programmatic progress changes alike. A list toggle
                // has no unit, so nothing is written for it.
                if (text != null && unit != null) value(text).set(progress * unit)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        // Applies the initial font selection so the toggle states and visibility are right before
        // any click.
        select(selected)

        // On each keyboard change, the first text view in the card whose input has focus becomes
        // the active text, but only while the state is OPENED. In any other state no text matches
        // and the toolbar hides, while activeTextViewModel keeps its last value.
        mainViewModel.getKeyboardState().observe(viewLifecycleOwner) { state ->
            val focusedText = binding.editorView.binding.contentContainer.children
                .filterIsInstance<MosaiqueTextView>()
                .firstOrNull { state == KeyboardAutoSizeContentListener.State.OPENED && it.binding.text.hasFocus() }
            focusedText?.let {
                mainViewModel.mosaiqueEditorViewModel.activeTextViewModel = it.viewModel
                viewModel.bindText(it.viewModel)
                // Running select again reloads the seek bar from the newly focused text.
                select(selected)
            }
            toolbar.root.visibility = if (focusedText != null) View.VISIBLE else View.GONE
        }
    }

    // A premium font, while unpaid, opens the premium font collection instead
    private fun onFontSelected(font: FontsAdapter.FontItem) {
        // Nothing happens when there is no active text.
        val text = activeText ?: return
        // A premium font chosen without a subscription is not applied, so the text keeps its
        // typeface.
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
        // Runs from the builder's onSuccess, after the template's layers exist. A gridIndex of -1
        // leaves the template as it was built.
        savedStory()?.let { mainViewModel.initSavedStory(it) }
    }

    private fun bindToolbar(binding: FragmentEditorBinding) {
        // Pops back without rendering or saving.
        binding.editorToolbar.back.setOnClickListener { NavHostFragment.findNavController(this).popBackStack() }
        binding.editorToolbar.save.setOnClickListener { saveStory(binding) }
    }

    // The card into a JPEG in the stories directory, then the story's state into the database (the same
    // story when re-opened, its old picture replaced), then home
    private fun saveStory(binding: FragmentEditorBinding) {
        // The application context is used for the file, database and preference calls that run
        // after rendering.
        val context = requireContext().applicationContext
        // Null for a new story. Otherwise its id and creation date are reused, so the save updates
        // the same story.
        val story = savedStory()?.storyWithCompleteImage?.story
        // Named by the current time in milliseconds, so each save writes a new file rather than
        // overwriting the old picture.
        val imageFileName = "${System.currentTimeMillis()}.jpg"
        val imageFilePath = FileUtils.getStoriesDir(context)
        // The render result arrives as LCE states. An error shows a snack bar message, only
        // content goes on to save, and any other state is ignored.
        viewModel.renderImage(binding.editorView.binding.card, imageFileName, imageFilePath).observe(viewLifecycleOwner) {
            if (it?.lce == BaseLceLiveData.Lce.ERROR) mainViewModel.snackBarLiveData.value = R.string.error_unable_to_save_story
            if (it?.lce != BaseLceLiveData.Lce.CONTENT) return@observe
            // A new story gets -1 as its id and the current time as its creation date.
            mainViewModel.saveStoryToDb(context, args.workingDirectory, args.jsonFileName, story?.id ?: -1L,
                imageFileName, imageFilePath, story?.creationDate ?: System.currentTimeMillis())
            // The old picture is deleted only after the new file has rendered and been passed to
            // saveStoryToDb. File.delete returns false rather than throwing when the file is
            // already gone.
            story?.let { old -> File(old.imageFilePath, old.imageFileName).delete() }
            Preferences.incrementSavedStoriesCount(context)
            // Reports the save through storySavedLiveData before popping back.
            mainViewModel.storySavedLiveData.value = true
            NavHostFragment.findNavController(this).popBackStack()
        }
    }

    // The packages sheet: the background (colour, pattern, photo), and a tile's filters and adjustments

    /** What the sheet's seek bar moves: a filter's strength or an adjustment's level. */
    private var seekBarValue: KMutableProperty0<Int>? = null

    /** A photo chosen in the picker for the background joins the background photos, selected. */
    private fun observeBackgroundPhoto() {
        // Uri.EMPTY counts as no pick, the same as null.
        mainViewModel.getBackgroundPhotoSelected().observe(this) { uri ->
            if (uri != null && uri != Uri.EMPTY) viewModel.selectBackground(uri)
        }
    }

    /** The sheet, its lists bound to the view model the first time it opens in this view. */
    private fun packagesSheet(): BottomSheetPackagesBinding {
        val sheet = binding.bottomSheetPackages
        // The background types adapter serves as the marker. It is null until bindPackagesSheet
        // sets every list of this view's sheet together.
        if (sheet.backgroundTypes.adapter == null) bindPackagesSheet(sheet)
        return sheet
    }

    private fun bindPackagesSheet(sheet: BottomSheetPackagesBinding) {
        // Tapping a background type switches the visible page; the type's id is a string resource
        // id.
        sheet.backgroundTypes.adapter = BackgroundTypesAdapter { showBackgroundPage(it.id) }
        sheet.backgroundColors.adapter = BackgroundColorsAdapter { mainViewModel.setEditorBackgroundColor(it.colorId) }
        // A group tap starts downloading its pack, and failures come back through
        // onPatternPackDownloadError. A pattern item applies its file as the background Uri.
        sheet.backgroundPatterns.adapter = BackgroundPatternGroupAdapter(
            onPatternGroupClicked = { viewModel.downloadPatternPack(it.packageId) },
            onPatternItemClicked = { mainViewModel.setEditorBackgroundUri(Uri.fromFile(File(it.borderItemPath))) }
        )
        // The add item opens the picker without a tile id. The pick comes back through
        // getBackgroundPhotoSelected, which is observed from onCreate.
        sheet.backgroundPhotos.adapter = BackgroundPhotosAdapter(
            onSelectPhotoItemClicked = {
                NavHostFragment.findNavController(this)
                    .safeNavigate(EditorFragmentDirections.actionEditorFragmentToPhotosPickerFragment())
            },
            onPhotoItemClicked = {
                it.selected.set(true)
                mainViewModel.setEditorBackgroundUri(it.photoUri)
            }
        )
        sheet.filters.adapter = FiltersAdapter { selectFilter(it) }
        sheet.adjustments.adapter = AdjustmentsAdapter { selectAdjustment(it) }
        // Seek bar moves go to whichever property selectFilter or selectAdjustment last stored.
        // Before either has run, nothing is written.
        sheet.packagesSeekBar.onValueChanged = { seekBarValue?.set(it) }

        bindItems(sheet.backgroundTypes, viewModel.getBackgroundTypes())
        bindItems(sheet.backgroundColors, viewModel.getBackgroundColors())
        bindItems(sheet.backgroundPatterns, viewModel.getBackgroundPatterns())
        bindItems(sheet.backgroundPhotos, viewModel.getBackgroundPhotos())
        bindItems(sheet.filters, viewModel.getFilters())
        bindItems(sheet.adjustments, viewModel.getAdjustments())
        viewModel.onPatternPackDownloadError.observe(viewLifecycleOwner) { onPatternPackDownloadError(it) }
        // selectFilter and selectAdjustment store seekBarValue before setting this flag, so when
        // this runs it reads the newly selected property, or 0 when none is stored. A null flag
        // counts as false.
        viewModel.getSeekBarHasNegativeValues().observe(viewLifecycleOwner) {
            sheet.packagesSeekBar.hasNegativeValues = it == true
            sheet.packagesSeekBar.value = seekBarValue?.get() ?: 0
        }
    }

    /** Shows [items] in [recycler]; the items that the view model changes in place are bound again. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> bindItems(recycler: RecyclerView, items: LiveData<List<T>>) {
        // notifyDataSetChanged follows submitList because the view model changes items in place. A
        // list made of the same item objects would show the adapter no difference.
        items.observe(viewLifecycleOwner) { list ->
            with(recycler.adapter as ListAdapter<T, *>) {
                submitList(list)
                notifyDataSetChanged()
            }
        }
    }

    // the first item starts selected: a tap on it comes as a reselection
    private fun bindBottomNavigation(binding: FragmentEditorBinding) {
        // Returning true keeps the tapped item shown as selected.
        binding.bottomNavigation.setOnNavigationItemSelectedListener { onBottomNavigationItem(it.itemId); true }
        binding.bottomNavigation.setOnNavigationItemReselectedListener { onBottomNavigationItem(it.itemId) }
    }

    private fun onBottomNavigationItem(itemId: Int) {
        // Other item ids do nothing.
        when (itemId) {
            R.id.editor_background -> showBackgrounds()
            // The text is added later, when bindText sees the request on the shared model.
            R.id.editor_text -> mainViewModel.requestNewTextEditorViewModel()
        }
    }

    /** Opens the sheet on the current background's page, with its item selected. */
    private fun showBackgrounds() {
        // Called so that the sheet's lists are bound before the background is shown.
        packagesSheet()
        viewModel.bindBackground(mainViewModel.mosaiqueEditorViewModel)
        // The page follows the first selected background type. With none selected, or no list yet,
        // the colour page opens.
        showBackgroundPage(viewModel.getBackgroundTypes().value?.firstOrNull { it.selected.get() }?.id ?: R.string.page_background_color)
    }

    private fun showBackgroundPage(typeId: Int) = with(binding.bottomSheetPackages) {
        // The type row stays visible with the chosen page, and showPackages hides every other list
        // and the seek bar. Any type id other than pattern or photo shows colours.
        showPackages(backgroundTypes, when (typeId) {
            R.string.page_background_pattern -> backgroundPatterns
            R.string.page_background_photo -> backgroundPhotos
            else -> backgroundColors
        })
    }

    /** A pack whose download failed shows no progress again and says so; a tap on it tries again. */
    private fun onPatternPackDownloadError(packageId: String?) {
        // Only the group for the failed pack is reset, and only if its progress is above 0. An
        // error for a pack that is not downloading changes nothing and shows no message.
        val group = viewModel.getBackgroundPatterns().value
            ?.firstOrNull { it.packageId == packageId && it.downloadProgress.get() > 0 } ?: return
        group.downloadProgress.set(0f)
        mainViewModel.snackBarLiveData.value = R.string.error_network_request
    }

    private fun showFilters(image: MosaiqueImageViewModel, imageView: MosaiqueImageView) {
        val sheet = packagesSheet()
        // the thumbnails show the tile's photo through each filter
        val adapter = sheet.filters.adapter as FiltersAdapter
        // Stored for view holders bound later, while holders already cached get the bitmap now. A
        // null bitmap clears the stored thumbnail but leaves the cached images as they are.
        adapter.thumbnail = imageView.currentBitmap
        imageView.currentBitmap?.let { bitmap -> adapter.viewHolderCache.forEach { it.binding.story.setImage(bitmap) } }
        // The filter selected for this tile drives the seek bar. When none is selected, or
        // bindFilters returns null, seekBarValue keeps its previous target.
        viewModel.bindFilters(image)?.firstOrNull { it.value.selected.get() }?.let { selectFilter(it) }
        showPackages(sheet.filters, sheet.packagesSeekBar)
    }

    private fun showAdjustments(image: MosaiqueImageViewModel) {
        val sheet = packagesSheet()
        // The sheet does not open when bindAdjustments returns null.
        val items = viewModel.bindAdjustments(image) ?: return
        // Rebinds the adjustment rows, because the items come from bindAdjustments for this tile.
        sheet.adjustments.adapter?.notifyDataSetChanged()
        // items must not be empty here, since first() throws on an empty list.
        selectAdjustment(items.firstOrNull { it.selected.get() } ?: items.first())
        showPackages(sheet.adjustments, sheet.packagesSeekBar)
    }

    /** The seek bar moves the filter's strength, 0 to 100. */
    private fun selectFilter(item: FiltersAdapter.Item) {
        // A bound property reference, so later seek bar moves set percentage on this filter's own
        // value object.
        seekBarValue = item.value::percentage
        viewModel.setSeekBarHasNegativeValues(false)
    }

    /** The seek bar moves the adjustment's level, to 100 and from -100 where it goes below neutral, else from 0. */
    private fun selectAdjustment(item: AdjustmentsAdapter.Item) {
        // Stored before the range flag is set, because the flag's observer reads this property.
        seekBarValue = item.value::percentage
        viewModel.setSeekBarHasNegativeValues(item.adjustment)
    }

    private fun showPackages(vararg shown: View) = with(binding.bottomSheetPackages) {
        // Lists every view in the sheet, so only the views passed in stay visible. The background
        // types row is passed only for background pages.
        listOf(backgroundTypes, backgroundColors, backgroundPatterns, backgroundPhotos, filters, adjustments, packagesSeekBar)
            .forEach { it.visibility = if (it in shown) View.VISIBLE else View.GONE }
        // The sheet is made visible and expanded on every call, even when it is already open.
        root.visibility = View.VISIBLE
        BottomSheetBehavior.from(root).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
