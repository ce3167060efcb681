/*
 * Converts between the Mosaique editor's observable view models and Room entities. Saving runs on
 * a background thread. It inserts a story row, then an image row with its adjustments and one
 * filter for each editor image, then one row per text layer, and each insert uses the id returned
 * by the insert before it. Restoring copies the saved values back into the editor view models and
 * posts most of the writes through a Handler. Both directions match images and text layers by
 * position, so the saved order and the on-screen order must agree.
 */
package com.zentenix.story.editor

import android.content.Context
import android.graphics.PointF
import android.net.Uri
import android.os.Handler
import com.zentenix.story.editor.packages.managers.FontManager
import com.zentenix.story.editor.room.AppDatabaseManager
import com.zentenix.story.editor.room.data.CompleteStory
import com.zentenix.story.editor.room.data.ImageWithAdjustments
import com.zentenix.story.editor.room.entities.Adjustment
import com.zentenix.story.editor.room.entities.Filter
import com.zentenix.story.editor.room.entities.Image
import com.zentenix.story.editor.room.entities.Story
import com.zentenix.story.editor.room.entities.Text
import com.obtano.mosaique.core.BaseMosaiqueViewModel
import com.obtano.mosaique.core.image.MosaiqueAdjustment
import com.obtano.mosaique.ui.common.text.MosaiqueTextViewModel
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorViewModel
import com.obtano.mosaique.ui.made.image.MosaiqueImageViewModel
import timber.log.Timber
import java.util.UUID

class DatabaseInteractor {
    /**
     * Turns each adjustment view model into a row holding its enum name and percentage under the
     * given image id. A null adjustments list gives an empty list, so nothing is inserted for that
     * image.
     */
    private fun getAdjustments(imageId: Long, imageViewModel: MosaiqueImageViewModel): List<Adjustment> {
        val adjustments = imageViewModel.adjustments.get()
        if (adjustments != null) {
            return adjustments.map { mosaiqueAdjustmentViewModel ->
                Adjustment(imageId, mosaiqueAdjustmentViewModel.adjustment.name, mosaiqueAdjustmentViewModel.percentage)
            }
        }

        return emptyList()
    }

    /**
     * Saves only the first filter whose selected flag is true. With no list or no selected filter,
     * it falls back to a row with an empty name and level 100, so every saved image still gets
     * exactly one filter row.
     */
    private fun getFilter(imageId: Long, fullImage: MosaiqueImageViewModel): Filter {
        val filters = fullImage.lookupFilters.get()

        if (filters != null) {
            val filter = filters.firstOrNull { mosaiqueFilterViewModel -> mosaiqueFilterViewModel.selected.get() }

            if (filter != null) {
                return Filter(imageId, filter.uri.toString(), filter.percentage)
            }
        }
        return Filter(imageId, "", 100)
    }

    /**
     * A missing position is stored as 0,0. A missing background URI is stored as null through the
     * safe call, not as the text "null".
     */
    private fun getImage(imageViewModel: MosaiqueImageViewModel, savedStoryId: Long): Image {
        val position = imageViewModel.gpuImagePosition.get()
        val imageUri = imageViewModel.backgroundImage.get()
        return Image(
                savedStoryId,
                position?.x ?: 0F,
                position?.y ?: 0F,
                imageViewModel.gpuImageRotation.get(),
                imageViewModel.gpuImageScale.get(),
                imageUri?.toString())
    }

    /**
     * Keeps only text layers, in their order within layers. That order is what initSavedStory
     * later uses to restore texts by index. Shape type, text and typeface path go through string
     * templates, so a null value is stored as the text "null".
     */
    private fun getTexts(
            mosaiqueEditorViewModel: MosaiqueEditorViewModel,
            savedStoryId: Long
    ): List<Text> {
        val savedLayers = ArrayList<Text>()

        val layersOnScreen = mosaiqueEditorViewModel.layers.filterIsInstance<MosaiqueTextViewModel>()
        for (layerOnScreen in layersOnScreen) {

            val savedLayer = Text(
                    savedStoryId,
                    layerOnScreen.x.get(),
                    layerOnScreen.y.get(),
                    layerOnScreen.width.get(),
                    layerOnScreen.height.get(),
                    layerOnScreen.rotation.get(),
                    "${layerOnScreen.shapeType.get()}",
                    "${layerOnScreen.text.get()}",
                    "${layerOnScreen.typefacePath.get()}",
                    layerOnScreen.textColor.get(),
                    layerOnScreen.backgroundColor.get(),
                    layerOnScreen.lineSpacing.get(),
                    layerOnScreen.charSpacing.get(),
                    layerOnScreen.alpha.get(),
                    layerOnScreen.isNew
            )

            savedLayers.add(savedLayer)
        }

        return savedLayers
    }

    fun initSavedStory(
            mosaiqueEditorViewModel: MosaiqueEditorViewModel,
            completeStory: CompleteStory
    ) {
        mosaiqueEditorViewModel.backgroundColor.set(completeStory.storyWithCompleteImage.story.backgroundColor)
        mosaiqueEditorViewModel.backgroundImage.set(Uri.parse(completeStory.storyWithCompleteImage.story.backgroundImage))

        // Saved images are matched to editor images by index, so the editor must already hold at
        // least as many images as the story saved.
        completeStory.storyWithCompleteImage.completeImages.withIndex().forEach { (index, completeImage) ->
            val fullImage = mosaiqueEditorViewModel.images()[index]

            (completeImage.imageWithAdjustments.image.path)?.let {
                val imageWithAdjustments: ImageWithAdjustments = completeImage.imageWithAdjustments

                fullImage.backgroundImage.set(Uri.parse(it))

                // Handler() with no looper binds to the calling thread's looper, so this method
                // must run on a thread that has one. The block runs in a later message, after the
                // background image set above.
                Handler().post {
                    fullImage.gpuImagePosition.set(PointF(imageWithAdjustments.image.xPosition, imageWithAdjustments.image.yPosition))
                    fullImage.gpuImageRotation.set(imageWithAdjustments.image.rotation)
                    fullImage.gpuImageScale.set(imageWithAdjustments.image.scale)

                    val filters = fullImage.lookupFilters.get()
                    filters?.forEach { mosaiqueFilterViewModel ->
                        if (mosaiqueFilterViewModel.uri.toString() == completeImage.filter.name) {
                            mosaiqueFilterViewModel.percentage = completeImage.filter.level
                            mosaiqueFilterViewModel.selected.set(true)
                        }
                    }

                    for (adjustment in imageWithAdjustments.adjustments) {
                        // The saved name is mapped back to a MosaiqueAdjustment, and only an
                        // existing adjustment view model of that kind receives the saved level.
                        // Saved adjustments with no match are ignored.
                        val mosaiqueAdjustment = MosaiqueAdjustment.fromName(adjustment.name)
                        val adjustments = fullImage.adjustments.get()
                        if (adjustments != null) {
                            val myAdjustment =
                                    adjustments.firstOrNull { mosaiqueAdjustmentViewModel -> mosaiqueAdjustmentViewModel.adjustment == mosaiqueAdjustment }

                            myAdjustment?.percentage = adjustment.level
                        }
                    }
                    // One notification after all fields are set lets bound views refresh with the
                    // complete state.
                    fullImage.notifyChange()
                }
            }
        }


        // A text saved as new gets a fresh layer with a random id, appended to layers. The text
        // view model LiveData is then updated through postValue in a later message.
        completeStory.texts.withIndex().forEach { (index, savedText) ->
            if (savedText.isNew) {
                val mosaiqueTextViewModel = MosaiqueTextViewModel(true, false)
                mosaiqueTextViewModel.id.set(UUID.randomUUID().hashCode())

                mosaiqueEditorViewModel.layers.add(mosaiqueTextViewModel)

                Handler().post {
                    mosaiqueEditorViewModel.textViewModel.postValue(mosaiqueTextViewModel)
                }
            }


            // Indexes into the text layers only. This assumes the existing and newly appended
            // layers line up with the saved order, as getTexts wrote them.
            val onScreenText = mosaiqueEditorViewModel.layers.filterIsInstance<MosaiqueTextViewModel>()[index]

            Handler().post {
                onScreenText.x.set(savedText.xPosition)
                onScreenText.y.set(savedText.yPosition)
                onScreenText.width.set(savedText.width)
                onScreenText.height.set(savedText.height)
                onScreenText.rotation.set(savedText.rotation)
                if (savedText.shapeType != null) {
                    // Shape.valueOf needs the saved string to equal an enum constant name exactly.
                    onScreenText.shapeType.set(BaseMosaiqueViewModel.Shape.valueOf(savedText.shapeType!!))
                }
                onScreenText.text.set(savedText.text)
                // The saved typeface path is passed through FontManager.checkFontAvailability, and
                // the result is what the layer uses.
                onScreenText.typefacePath.set(FontManager.checkFontAvailability(savedText.typefacePath))
                onScreenText.textColor.set(savedText.textColor)
                onScreenText.backgroundColor.set(savedText.backgroundColor)
                onScreenText.lineSpacing.set(savedText.lineSpacing)
                onScreenText.charSpacing.set(savedText.characterSpacing)
                onScreenText.alpha.set(savedText.alpha)


                onScreenText.notifyChange()
            }
        }
    }

    fun saveStoryToDb(context: Context, mosaiqueEditorViewModel: MosaiqueEditorViewModel,
                      workingDirectory: String,
                      jsonFileName: String,
                      existingStoryId: Long,
                      imageFileName: String,
                      imageFilePath: String,
                      creationDate: Long
    ) {
        // All database work runs on a new plain thread. This method returns before anything is
        // written and reports neither completion nor failure to the caller.
        val thread = Thread {
            val savedStory = Story(
                    workingDirectory,
                    jsonFileName,
                    mosaiqueEditorViewModel.backgroundColor.get(),
                    mosaiqueEditorViewModel.backgroundImage.get().toString(),
                    imageFileName,
                    imageFilePath,
                    creationDate)

            // -1 marks a story that has never been saved. Any other value is set as the id, so the
            // insert targets that existing id.
            if (existingStoryId != -1L) {
                savedStory.id = existingStoryId
            }

            // The returned row id is the foreign key for every image and text row written below.
            val savedStoryId = AppDatabaseManager.getInstance(context).storyDao().insertStory(savedStory)
            Timber.d("Story id: %s", savedStoryId)


            // The index is unused. Images are written in images() order, which initSavedStory
            // relies on when it restores them by position.
            for ((_, fullImage) in mosaiqueEditorViewModel.images().withIndex()) {

                val image = getImage(fullImage, savedStoryId)

                // This image's row id keys both its adjustments and its filter, so it must be
                // inserted before them.
                val imageId = AppDatabaseManager.getInstance(context).imageDao().insertImage(image)

                Timber.d("Image id: %s", imageId)

                AppDatabaseManager.getInstance(context)
                        .adjustmentDao()
                        .insertAdjustments(getAdjustments(imageId, fullImage))

                AppDatabaseManager.getInstance(context)
                        .filterDao()
                        .insertFilter(getFilter(imageId, fullImage))
            }

            val savedLayers = getTexts(mosaiqueEditorViewModel, savedStoryId)

            AppDatabaseManager.getInstance(context).textDao().insertTexts(savedLayers)
        }

        thread.start()
    }

}
