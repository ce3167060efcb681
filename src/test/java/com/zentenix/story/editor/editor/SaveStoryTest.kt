/*
 * Robolectric tests of saving a story as a JPEG plus database rows, reopening and re-saving it,
 * deleting it, and the home screen's per-story options. The query and rowCounts helpers read the
 * database through inBackground, returning the first column of each row as strings. save clicks
 * Save and waits until home lists the story and the stories folder matches the story table.
 * storyOption opens a listed story's sheet, and option finds a labelled row in the latest showing
 * dialog and clicks the row's parent.
 */
package com.zentenix.story.editor.editor

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.obtano.mosaique.ui.common.text.MosaiqueTextView
import com.obtano.mosaique.ui.made.image.MosaiqueImageView
import com.zentenix.story.editor.AppTest
import com.zentenix.story.editor.R
import com.zentenix.story.editor.home.options.StoryOptionsSheetDialogFragmentArgs
import com.zentenix.story.editor.room.AppDatabaseManager
import com.zentenix.story.editor.room.entities.Story
import com.zentenix.story.editor.util.FileUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File

class SaveStoryTest : AppTest() {

    private val app = RuntimeEnvironment.getApplication()
    private val layers get() = editor.binding.contentContainer.children
    private val stories get() = activity.findViewById<RecyclerView>(R.id.stories)!!

    /**
     * Each row's first column is read as a string until the cursor runs out, and the cursor is
     * closed afterwards.
     */
    private fun query(sql: String) = inBackground {
        AppDatabaseManager.getInstance(app).openHelper.readableDatabase.query(sql)
            .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
    }

    /**
     * Counts rows in the story, image, adjustment, filter and texts tables, in that order.
     */
    private fun rowCounts() = listOf("story", "image", "adjustment", "filter", "texts").map { query("SELECT count(*) FROM $it").single().toInt() }

    private fun storyPictures() = File(FileUtils.getStoriesDir(app)).listFiles()!!.toList()

    /** Saves, back to home, which lists the story once its picture and rows are written. */
    private fun save() {
        activity.requireViewById<View>(R.id.save).performClick()
        waitUntil { navController.currentDestination?.id == R.id.homeFragment && stories.children.any { it.findViewById<View>(R.id.story_options) != null } }
        // Waits until the file names in the stories folder equal the story table's imageFileName
        // column, with row counts of 1, 2, 24, 2 and 1.
        waitUntil { query("SELECT imageFileName FROM story") == storyPictures().map { it.name } && rowCounts() == listOf(1, 2, 24, 2, 1) }
    }

    /** The first story's options, then the option [label] of the sheet. */
    private fun storyOption(label: Int) {
        stories.getChildAt(0).requireViewById<View>(R.id.story_options).performClick()
        option(label)
    }

    private fun option(label: Int) {
        var row: View? = null
        waitUntil {
            // Searches the latest dialog that is still showing for a TextView with the label's
            // text, retrying until one appears.
            row = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { findText(it, app.getString(label)) }
            row != null
        }
        (row!!.parent as View).performClick()
        idle()
    }

    /**
     * Depth-first search that returns the first matching TextView in child order, or null.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> view.children.firstNotNullOfOrNull { findText(it, text) }
        else -> null
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun editedStorySavesItsPictureAndRowsReopensAsItWasSavesAgainInPlaceAsksForARatingEverySecondSaveAndDeletes() {
        // A solid red 60 × 80 photo, easy to tell apart from the blue background.
        val photo = File(app.cacheDir, "red.png").apply {
            outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        launch()
        openTemplate()

        mainViewModel.setEditorBackgroundColor(Color.BLUE)
        mainViewModel.selectEditorPhoto(2, Uri.fromFile(photo))
        val image = mainViewModel.mosaiqueEditorViewModel.images()[0]
        image.gpuImagePosition.set(PointF(10f, 20f))
        image.gpuImageScale.set(1.5f)
        image.gpuImageRotation.set(30f)
        // Selects filter 1 at 60% and sets adjustment 0 to 40%, so the reopened story can be
        // checked for both.
        image.lookupFilters.get()!![1].apply { percentage = 60; selected.set(true) }
        image.adjustments.get()!![0].percentage = 40
        layers.filterIsInstance<MosaiqueTextView>().single().binding.text.setText("Saved")
        // Saving waits until the tile has decoded its photo, so the red image reaches the picture.
        waitUntil { layers.filterIsInstance<MosaiqueImageView>().first().binding.gpuImage.getCurrentBitmap() != null }
        save()

        // the card in a JPEG: the background, the photo in its tile, the dark title near the bottom
        val picture = storyPictures().single().readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // Samples the picture at fractions of its width and height.
        fun at(x: Double, y: Double) = picture.getPixel((x * picture.width).toInt(), (y * picture.height).toInt())
        // A corner pixel shows the blue background.
        assertTrue(Color.blue(at(0.02, 0.02)) > 200 && Color.red(at(0.02, 0.02)) < 60)
        // The point at half the width and 27% of the height falls inside the first tile, which
        // shows the red photo.
        assertTrue(Color.red(at(0.5, 0.27)) > 200 && Color.blue(at(0.5, 0.27)) < 60)
        // A 40 by 10 grid from x 0.14 to 0.92 and y 0.84 to 0.903. Any pixel with blue below 150
        // stands out against the blue background as the dark title.
        val title = (0 until 40).flatMap { x -> (0 until 10).map { y -> at(0.14 + x * 0.02, 0.84 + y * 0.007) } }
        assertTrue(title.any { Color.blue(it) < 150 })
        assertNull("no rating prompt after the first save", ShadowDialog.getLatestDialog())
        val first = storyPictures().single()

        storyOption(R.string.story_option_edit)
        // The reopened editor has three layers: two tiles and the text.
        waitUntil { navController.currentDestination?.id == R.id.editorFragment && activity.findViewById<View>(R.id.editor_view) != null && layers.count() == 3 }
        val reopened = mainViewModel.mosaiqueEditorViewModel
        // The restored position serves as the sign that the saved state has been loaded.
        waitUntil { reopened.images()[0].gpuImagePosition.get() == PointF(10f, 20f) }
        assertEquals(Color.BLUE, reopened.backgroundColor.get())
        with(reopened.images()[0]) {
            assertEquals(Uri.fromFile(photo), backgroundImage.get())
            assertEquals(1.5f, gpuImageScale.get())
            assertEquals(30f, gpuImageRotation.get())
            assertTrue(lookupFilters.get()!![1].selected.get())
            assertEquals(60, lookupFilters.get()!![1].percentage)
            assertEquals(40, adjustments.get()!![0].percentage)
        }
        // The second tile was empty when saved and is still empty.
        assertNull(reopened.images()[1].backgroundImage.get())
        waitUntil { layers.filterIsInstance<MosaiqueTextView>().single().binding.text.text.toString() == "Saved" }
        save()

        // the same story (rows counted in save()), its picture replaced
        assertFalse(first.exists())
        // The second save brings up the rating prompt, and its positive button opens the store
        // page for this package.
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(prompt.isShowing)
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)

        storyOption(R.string.story_option_delete)
        // Deleting removes the story's row, its picture and every related row in the five tables.
        waitUntil { stories.children.none { it.findViewById<View>(R.id.story_options) != null } }
        assertTrue(storyPictures().isEmpty())
        assertEquals(listOf(0, 0, 0, 0, 0), rowCounts())
    }

    @Test
    fun optionsSaveThePictureToTheDevicesPhotosShareItToInstagramAndSnapchatAndAMissingStoryCantBeEdited() {
        val picture = File(FileUtils.getStoriesDir(app), "story.jpg")
        // Sets up a saved story directly: a 90 × 160 JPEG in the stories folder and one matching
        // story row.
        picture.outputStream().use { Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        inBackground {
            AppDatabaseManager.getInstance(app).storyDao()
                .insertStory(Story("Templates/CLASSIC/CLASSIC_2", "CLASSIC_2.json", -1, "", picture.name, picture.parent!!, 1L))
        }
        launch()
        waitUntil { stories.getChildAt(0)?.findViewById<View>(R.id.story_options) != null }

        val saved = ByteArrayOutputStream()
        // The bytes the app writes to the new MediaStore entry are captured here.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), saved)
        storyOption(R.string.story_option_save_to_device)
        // Save to device inserts one image/jpeg entry and copies the file's bytes unchanged.
        assertEquals("image/jpeg", shadowOf(app.contentResolver).insertStatements.single().contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertArrayEquals(picture.readBytes(), saved.toByteArray())

        // Each sharing option sends the picture to its app's package with ACTION_SEND.
        listOf(R.string.story_option_instagram to "com.instagram.android", R.string.story_option_snapchat to "com.snapchat.android")
            .forEach { (label, appPackage) ->
                storyOption(label)
                val intent = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_SEND, intent.action)
                assertEquals(appPackage, intent.`package`)
                // the picture, through the app's FileProvider
                assertEquals(Uri.parse("content://${app.packageName}.fileprovider/stories/story.jpg"), intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
                // The read grant must be set on the intent's flags, so the receiving app can open
                // the FileProvider URI.
                assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

        // Opens the options sheet directly from these arguments rather than from a listed row.
        // Choosing Edit then lands on home with the unable-to-edit snackbar instead of the editor.
        navController.navigate(R.id.storyOptionsSheetDialogFragment, StoryOptionsSheetDialogFragmentArgs(1, 99L, "").toBundle())
        option(R.string.story_option_edit)
        waitUntil { navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(R.string.error_unable_to_edit_story, mainViewModel.snackBarLiveData.value)
    }
}
