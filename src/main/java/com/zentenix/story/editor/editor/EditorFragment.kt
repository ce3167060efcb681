package com.zentenix.story.editor.editor

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorViewModel
import com.obtano.mosaique.ui.made.image.MosaiqueImageView
import com.obtano.mosaique.ui.made.image.MosaiqueImageViewModel
import com.obtano.mosaique.ui.made.templates.Mosaique
import com.obtano.mosaique.ui.made.templates.model.Filter
import com.zentenix.story.editor.BaseFragment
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
import com.zentenix.story.editor.packages.managers.FilterManager
import com.zentenix.story.editor.packages.managers.FontManager
import com.zentenix.story.editor.util.observe
import com.zentenix.story.editor.util.safeNavigate
import java.io.File
import kotlin.reflect.KMutableProperty0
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
        observeBackgroundPhoto()
    }

    override fun onBindingCreated(binding: FragmentEditorBinding) {
        binding.viewModel = viewModel
        bindBottomNavigation(binding)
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
            .onSuccess { bindImages(it); bindImagePackages(it) }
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

    // The packages sheet: the background (colour, pattern, photo), and a tile's filters and adjustments

    /** What the sheet's seek bar moves: a filter's strength or an adjustment's level. */
    private var seekBarValue: KMutableProperty0<Int>? = null

    /** A photo chosen in the picker for the background joins the background photos, selected. */
    private fun observeBackgroundPhoto() {
        mainViewModel.getBackgroundPhotoSelected().observe(this) { uri ->
            if (uri != null && uri != Uri.EMPTY) viewModel.selectBackground(uri)
        }
    }

    /** The sheet, its lists bound to the view model the first time it opens in this view. */
    private fun packagesSheet(): BottomSheetPackagesBinding {
        val sheet = binding.bottomSheetPackages
        if (sheet.backgroundTypes.adapter == null) bindPackagesSheet(sheet)
        return sheet
    }

    private fun bindPackagesSheet(sheet: BottomSheetPackagesBinding) {
        sheet.backgroundTypes.adapter = BackgroundTypesAdapter { showBackgroundPage(it.id) }
        sheet.backgroundColors.adapter = BackgroundColorsAdapter { mainViewModel.setEditorBackgroundColor(it.colorId) }
        sheet.backgroundPatterns.adapter = BackgroundPatternGroupAdapter(
            onPatternGroupClicked = { viewModel.downloadPatternPack(it.packageId) },
            onPatternItemClicked = { mainViewModel.setEditorBackgroundUri(Uri.fromFile(File(it.borderItemPath))) }
        )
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
        sheet.packagesSeekBar.onValueChanged = { seekBarValue?.set(it) }

        bindItems(sheet.backgroundTypes, viewModel.getBackgroundTypes())
        bindItems(sheet.backgroundColors, viewModel.getBackgroundColors())
        bindItems(sheet.backgroundPatterns, viewModel.getBackgroundPatterns())
        bindItems(sheet.backgroundPhotos, viewModel.getBackgroundPhotos())
        bindItems(sheet.filters, viewModel.getFilters())
        bindItems(sheet.adjustments, viewModel.getAdjustments())
        viewModel.onPatternPackDownloadError.observe(viewLifecycleOwner) { onPatternPackDownloadError(it) }
        viewModel.getSeekBarHasNegativeValues().observe(viewLifecycleOwner) {
            sheet.packagesSeekBar.hasNegativeValues = it == true
            sheet.packagesSeekBar.value = seekBarValue?.get() ?: 0
        }
    }

    /** Shows [items] in [recycler]; the items that the view model changes in place are bound again. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> bindItems(recycler: RecyclerView, items: LiveData<List<T>>) {
        items.observe(viewLifecycleOwner) { list ->
            with(recycler.adapter as ListAdapter<T, *>) {
                submitList(list)
                notifyDataSetChanged()
            }
        }
    }

    // the first item starts selected: a tap on it comes as a reselection
    private fun bindBottomNavigation(binding: FragmentEditorBinding) {
        binding.bottomNavigation.setOnNavigationItemSelectedListener { onBottomNavigationItem(it.itemId); true }
        binding.bottomNavigation.setOnNavigationItemReselectedListener { onBottomNavigationItem(it.itemId) }
    }

    private fun onBottomNavigationItem(itemId: Int) {
        if (itemId == R.id.editor_background) showBackgrounds()
    }

    /** Opens the sheet on the current background's page, with its item selected. */
    private fun showBackgrounds() {
        packagesSheet()
        viewModel.bindBackground(mainViewModel.mosaiqueEditorViewModel)
        showBackgroundPage(viewModel.getBackgroundTypes().value?.firstOrNull { it.selected.get() }?.id ?: R.string.page_background_color)
    }

    private fun showBackgroundPage(typeId: Int) = with(binding.bottomSheetPackages) {
        showPackages(backgroundTypes, when (typeId) {
            R.string.page_background_pattern -> backgroundPatterns
            R.string.page_background_photo -> backgroundPhotos
            else -> backgroundColors
        })
    }

    /** A pack whose download failed shows no progress again and says so; a tap on it tries again. */
    private fun onPatternPackDownloadError(packageId: String?) {
        val group = viewModel.getBackgroundPatterns().value
            ?.firstOrNull { it.packageId == packageId && it.downloadProgress.get() > 0 } ?: return
        group.downloadProgress.set(0f)
        mainViewModel.snackBarLiveData.value = R.string.error_network_request
    }

    private fun bindImagePackages(editorViewModel: MosaiqueEditorViewModel) {
        editorViewModel.images().forEach { image ->
            image.onFiltersClicked = { showFilters(image, it) }
            image.onAdjustmentsClicked = { showAdjustments(image) }
        }
    }

    private fun showFilters(image: MosaiqueImageViewModel, imageView: MosaiqueImageView) {
        val sheet = packagesSheet()
        // the thumbnails show the tile's photo through each filter
        val adapter = sheet.filters.adapter as FiltersAdapter
        adapter.thumbnail = imageView.currentBitmap
        imageView.currentBitmap?.let { bitmap -> adapter.viewHolderCache.forEach { it.binding.story.setImage(bitmap) } }
        viewModel.bindFilters(image)?.firstOrNull { it.value.selected.get() }?.let { selectFilter(it) }
        showPackages(sheet.filters, sheet.packagesSeekBar)
    }

    private fun showAdjustments(image: MosaiqueImageViewModel) {
        val sheet = packagesSheet()
        val items = viewModel.bindAdjustments(image) ?: return
        sheet.adjustments.adapter?.notifyDataSetChanged()
        selectAdjustment(items.firstOrNull { it.selected.get() } ?: items.first())
        showPackages(sheet.adjustments, sheet.packagesSeekBar)
    }

    /** The seek bar moves the filter's strength, 0 to 100. */
    private fun selectFilter(item: FiltersAdapter.Item) {
        seekBarValue = item.value::percentage
        viewModel.setSeekBarHasNegativeValues(false)
    }

    /** The seek bar moves the adjustment's level, to 100 and from -100 where it goes below neutral, else from 0. */
    private fun selectAdjustment(item: AdjustmentsAdapter.Item) {
        seekBarValue = item.value::percentage
        viewModel.setSeekBarHasNegativeValues(item.adjustment)
    }

    private fun showPackages(vararg shown: View) = with(binding.bottomSheetPackages) {
        listOf(backgroundTypes, backgroundColors, backgroundPatterns, backgroundPhotos, filters, adjustments, packagesSeekBar)
            .forEach { it.visibility = if (it in shown) View.VISIBLE else View.GONE }
        root.visibility = View.VISIBLE
        BottomSheetBehavior.from(root).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
