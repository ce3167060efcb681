/*
 * Holds the background picker's sources for types, colors, patterns and photos, and maps the
 * editor's current background back onto them. Colors, patterns and photos all get their item
 * selection from one pool, while types and pattern groups each have their own. bindBackground
 * tries color, then pattern, then photo, and stops at the first match, which also marks that tab
 * header. A locked pattern pack is handed to the file save manager for download. Instances come
 * only from the nested Builder, whose setters must all run before build.
 */
package com.zentenix.story.editor.editor.background.livedata

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.zentenix.story.editor.R
import com.zentenix.story.editor.packages.download.SaveDownloadUtil
import com.zentenix.story.editor.packages.managers.FileSaveManager
import com.zentenix.story.editor.packages.managers.PackageManager
import com.zentenix.story.editor.packages.managers.PatternsManager
import com.obtano.mosaique.core.util.ObservableSelectedPool
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorViewModel

class BackgroundInteractor private constructor(
    private val context: Context,
    private val packageManager: PackageManager,
    private val patternsManager: PatternsManager,
    saveDownloadUtil: SaveDownloadUtil,
    private val fileSaveManager: FileSaveManager,
) {


    /**
     * Passed to colors, patterns and photos alike, so all three draw their item selection from
     * this one pool.
     */
    private val backgroundItemSelectedPool = ObservableSelectedPool()
    private val backgroundGroupSelectedPool = ObservableSelectedPool()
    private val backgroundTypesSelectedPool = ObservableSelectedPool()

    val backgroundTypes =
        BackgroundTypesLiveData(
            backgroundTypesSelectedPool
        )

    val backgroundColors =
        BackgroundColorsLiveData(
            backgroundItemSelectedPool,
            packageManager
        )

    val backgroundPatterns: BackgroundPatternsLiveData =
        BackgroundPatternsLiveData.Builder()
            .context { context }
            .groupSelectedPool { backgroundGroupSelectedPool }
            .groupItemSelectedPool { backgroundItemSelectedPool }
            .packageManager { packageManager }
            .patternsManager { patternsManager }
            .saveDownloadUtil { saveDownloadUtil }
            .build()

    val backgroundPhotos: BackgroundPhotosLiveData =
        BackgroundPhotosLiveData(
            backgroundItemSelectedPool
        )

    /**
     * Returns the photos source's own MutableLiveData, so a caller can both observe it and post a
     * picked photo.
     */
    fun getNewSelectedPhoto(): MutableLiveData<Uri> = backgroundPhotos.newSelectedPhoto

    /**
     * Each binder returns null when it finds no match, so the next one is tried, and a non-null
     * Unit ends the chain; for example, a matching color id stops it before any pattern pack is
     * searched.
     */
    fun bindBackground(editorViewModel: MosaiqueEditorViewModel) {
        bindColorBackground(editorViewModel)
            ?: bindPatternBackground(editorViewModel)
            ?: bindPhotoBackground(editorViewModel)
    }

    private fun bindColorBackground(model: MosaiqueEditorViewModel): Unit? {
        // Returns null at once when colors are not loaded yet, which sends binding on to patterns.
        return with(backgroundColors.value ?: return null) {

            // A colorId of -1 is never matched, even when the model's color is also -1.
            firstOrNull { color -> color.colorId != -1 && color.colorId == model.backgroundColor.get() }
                ?.selected
                ?.set(true)
                ?.also {
                    // Runs only when a color matched and its selection was set.
                    selectBackgroundPageHeader(R.string.page_background_color)
                }
        }
    }

    private fun bindPatternBackground(model: MosaiqueEditorViewModel): Unit? {
        // Loads every border pack's items first, so the image path can be looked up across all
        // packs.
        val groups =
            packageManager.borderPacks.map {
                Pair(
                    first = it,
                    second = patternsManager.getBorderPackItemsByPack(context, it)
                )
            }

        // No pack holding an item with the image's path gives null, which sends binding on to
        // photos.
        val foundGroup = groups
            .firstOrNull { group ->
                group.second.any { it.borderItemPath == model.backgroundImage.get()?.path.toString() }
            }
            ?: return null

        // An unlocked pack triggers loading of its group items, then marks the item whose path
        // equals the image path, provided the pattern list already contains that group.
        return if (foundGroup.first.isUnlocked) {
            backgroundPatterns.loadPatternGroupItemsTrigger.value = foundGroup.first

            backgroundPatterns.value
                ?.firstOrNull { it.packageId == foundGroup.first.packageId }
                ?.patternItems
                ?.get()
                ?.filterIndexed { index, item ->
                    item.borderItemPath == model.backgroundImage.get()?.path
                }
                ?.firstOrNull()
                ?.selected
                ?.set(true)
        } else {
            // A locked pack is downloaded instead, and Unit is returned so the chain still stops
            // here and the pattern header is selected.
            downloadPatternPack(foundGroup.first.packageId)
            Unit
        }?.also {
            selectBackgroundPageHeader(R.string.page_background_pattern)
        }
    }

    private fun bindPhotoBackground(model: MosaiqueEditorViewModel): Unit? {
        // Any remaining background image is treated as a photo; if there is none, every binder has
        // returned null and no header is selected.
        return model.backgroundImage.get()?.let {
            backgroundPhotos.newSelectedPhoto.value = it
            selectBackgroundPageHeader(R.string.page_background_photo)
        }
    }

    /**
     * Matches tabs by string resource id; gives null when types are not loaded or no id matches.
     */
    private fun selectBackgroundPageHeader(pageId: Int): Unit? {
        return backgroundTypes.value?.firstOrNull { it.id == pageId }?.selected?.set(true)
    }

    fun downloadPatternPack(patternPackId: String) {
        // An unknown pack id does nothing.
        packageManager.borderPacks
            .firstOrNull { it.packageId == patternPackId }
            ?.also {
                if (it.isUnlocked) {
                    // postValue lets this method be called off the main thread.
                    backgroundPatterns.loadPatternGroupItemsTrigger.postValue(it)
                } else {
                    // Progress for this pack id is posted as 10 before the download starts.
                    backgroundPatterns.downloadProgress.postValue(Pair(patternPackId, 10))
                    fileSaveManager.startBorderDownload(context, it)
                }
            }
    }

    class Builder {

        /**
         * Each setter runs its lambda at once and stores the result; build reads all five fields,
         * so a skipped setter makes build throw UninitializedPropertyAccessException.
         */
        private lateinit var context: Context
        private lateinit var packageManager: PackageManager
        private lateinit var patternsManager: PatternsManager
        private lateinit var saveDownloadUtil: SaveDownloadUtil
        private lateinit var fileSaveManager: FileSaveManager

        fun context(block: () -> Context) =
            apply { context = block() }

        fun packageManager(block: () -> PackageManager) =
            apply { packageManager = block() }

        fun patternsManager(block: () -> PatternsManager) =
            apply { patternsManager = block() }

        fun saveDownloadUtil(block: () -> SaveDownloadUtil) =
            apply { saveDownloadUtil = block() }

        fun fileSaveManager(block: () -> FileSaveManager) =
            apply { fileSaveManager = block() }

        fun build() =
            BackgroundInteractor(
                context = context,
                packageManager = packageManager,
                patternsManager = patternsManager,
                saveDownloadUtil = saveDownloadUtil,
                fileSaveManager = fileSaveManager,
            )
    }
}
