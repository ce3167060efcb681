/*
 * Gathers the story editor's background, adjustment, filter and text interactors and the final
 * image renderer behind one AndroidViewModel, so screens reach them all through a single object.
 * Each bind method hands a Mosaique view model to the matching interactor, and each get method
 * returns that interactor's LiveData for the UI to observe. Seek bar state is kept here as
 * LiveData, while photo selection and pattern pack downloads are forwarded to the background
 * interactor.
 */
package com.zentenix.story.editor.editor

import android.app.Application
import android.net.Uri
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentenix.story.editor.editor.adjustments.AdjustmentsAdapter
import com.zentenix.story.editor.editor.adjustments.AdjustmentsInteractor
import com.zentenix.story.editor.editor.background.BackgroundColorsAdapter
import com.zentenix.story.editor.editor.background.BackgroundPatternGroupAdapter
import com.zentenix.story.editor.editor.background.BackgroundPhotosAdapter
import com.zentenix.story.editor.editor.background.BackgroundTypesAdapter
import com.zentenix.story.editor.editor.background.livedata.BackgroundInteractor
import com.zentenix.story.editor.editor.filters.FiltersAdapter
import com.zentenix.story.editor.editor.filters.FiltersInteractor
import com.zentenix.story.editor.editor.render.FinalImageRenderer
import com.zentenix.story.editor.editor.text.FontsAdapter
import com.zentenix.story.editor.editor.text.TextColorsAdapter
import com.zentenix.story.editor.editor.text.TextInteractor
import com.zentenix.story.editor.packages.download.SaveDownloadUtil
import com.zentenix.story.editor.packages.managers.FileSaveManager
import com.zentenix.story.editor.packages.managers.FilterManager
import com.zentenix.story.editor.packages.managers.FontManager
import com.zentenix.story.editor.packages.managers.PackageManager
import com.zentenix.story.editor.packages.managers.PatternsManager
import com.zentenix.story.editor.util.BaseAsyncLiveData
import com.obtano.mosaique.core.image.MosaiqueAdjustment
import com.obtano.mosaique.ui.common.text.MosaiqueTextViewModel
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorViewModel
import com.obtano.mosaique.ui.made.image.MosaiqueImageViewModel

class EditorViewModel(app: Application) : AndroidViewModel(app) {

    private val finalImageRenderer = FinalImageRenderer()

    /**
     * Dependencies go in as lambdas rather than values; the context lambda calls getApplication(),
     * so whatever the builder reads is this view model's Application, which outlives any activity.
     */
    private val backgroundsInteractor = BackgroundInteractor.Builder()
        .context { getApplication() }
        .packageManager { PackageManager }
        .saveDownloadUtil { SaveDownloadUtil }
        .patternsManager { PatternsManager }
        .fileSaveManager { FileSaveManager }
        .build()

    private val adjustmentsInteractor = AdjustmentsInteractor()

    private val filtersInteractor = FiltersInteractor.Builder()
        .context { getApplication() }
        .filtersManager { FilterManager }
        .build()

    private val textInteractor = TextInteractor.Builder()
        .context { getApplication() }
        .fontsManager { FontManager }
        .packageManager { PackageManager }
        .build()

    /**
     * Public and writable, so any holder of this view model can both set and observe the progress;
     * nothing in this class reads or writes it.
     */
    val seekBarProgress = MutableLiveData<Int>()
    /**
     * Kept private and exposed read-only through getSeekBarHasNegativeValues, so only the two
     * setters below change it.
     */
    private val _seekBarHasNegativeValues = MutableLiveData<Boolean>()

    /**
     * Not a new LiveData: it is the very instance held by SaveDownloadUtil, so values posted there
     * reach observers of this property, and it is shared with anything else holding that instance.
     */
    val onPatternPackDownloadError: MutableLiveData<String> = SaveDownloadUtil.isBorderPackDownloadError

    fun bindAdjustments(imageViewModel: MosaiqueImageViewModel): List<AdjustmentsAdapter.Item>? = adjustmentsInteractor.bindAdjustments(imageViewModel)

    fun bindBackground(editorViewModel: MosaiqueEditorViewModel) = backgroundsInteractor.bindBackground(editorViewModel)

    fun bindFilters(imageViewModel: MosaiqueImageViewModel): List<FiltersAdapter.Item>? = filtersInteractor.bindFilters(imageViewModel)

    fun bindText(textViewModel: MosaiqueTextViewModel) {
        textInteractor.bindText(textViewModel)
    }

    fun downloadPatternPack(patternPackId: String) {
        backgroundsInteractor.downloadPatternPack(patternPackId)
    }

    fun getAdjustments(): LiveData<List<AdjustmentsAdapter.Item>> = adjustmentsInteractor.adjustmentsLiveData

    fun getBackgroundColors(): LiveData<List<BackgroundColorsAdapter.Item>> = backgroundsInteractor.backgroundColors

    fun getBackgroundPatterns(): LiveData<List<BackgroundPatternGroupAdapter.Item>> = backgroundsInteractor.backgroundPatterns

    fun getBackgroundPhotos(): LiveData<List<BackgroundPhotosAdapter.Item>> = backgroundsInteractor.backgroundPhotos

    fun getBackgroundTypes(): LiveData<List<BackgroundTypesAdapter.Item>> = backgroundsInteractor.backgroundTypes

    fun getFilters(): LiveData<List<FiltersAdapter.Item>> = filtersInteractor.filtersLiveData

    fun getFonts(): LiveData<List<FontsAdapter.FontItem>> = textInteractor.getFontsLiveData()

    fun getSeekBarHasNegativeValues(): LiveData<Boolean> = _seekBarHasNegativeValues

    fun getTextBackgroundColors(): LiveData<List<TextColorsAdapter.ColorItem>> = textInteractor.getTextBackgroundColorsLiveData()

    fun getTextColors(): LiveData<List<TextColorsAdapter.ColorItem>> = textInteractor.getTextColorsLiveData()

    /**
     * The caller gets the renderer's BaseAsyncLiveData unchanged; this view model keeps no
     * reference to it.
     */
    fun renderImage(editorView: ViewGroup, imageFileName: String, imageFilePath: String): BaseAsyncLiveData<Unit>
            = finalImageRenderer.renderImage(editorView, imageFileName, imageFilePath)

    fun selectBackground(uri: Uri) {
        // postValue lets this run off the main thread; the value is delivered on the main thread,
        // and if several URIs are posted before then, only the last reaches observers.
        backgroundsInteractor.getNewSelectedPhoto().postValue(uri)
    }

    // The seek bar needs a negative range when the adjustment can go below its neutral value
    fun setSeekBarHasNegativeValues(adjustment: MosaiqueAdjustment) {
        // Example: an adjustment with min -100 and neutral 0 gives true, while one with min 0 and
        // neutral 0 gives false.
        setSeekBarHasNegativeValues(adjustment.min < adjustment.neutral)
    }

    fun setSeekBarHasNegativeValues(hasNegativeValues: Boolean) {
        // Both overloads end here, so the value is posted rather than set synchronously, and a
        // read straight after this call may still return the old value.
        _seekBarHasNegativeValues.postValue(hasNegativeValues)
    }

}
