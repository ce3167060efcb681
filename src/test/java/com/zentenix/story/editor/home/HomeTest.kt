/*
 * Checks the home screen against the bundled default content and against a story saved before
 * launch. The first test reads the parsed state of the package, filter, font and pattern managers
 * right after launch, then waits for the stories list. The second test first writes a JPEG and a
 * Story row, so the list shows a filled tile when it loads.
 */
package com.zentenix.story.editor.home

import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.AppTest
import com.zentenix.story.editor.R
import com.zentenix.story.editor.packages.managers.FilterManager
import com.zentenix.story.editor.packages.managers.FontManager
import com.zentenix.story.editor.packages.managers.PackageManager
import com.zentenix.story.editor.packages.managers.PatternsManager
import com.zentenix.story.editor.room.AppDatabaseManager
import com.zentenix.story.editor.room.entities.Story
import com.zentenix.story.editor.ui.widget.StoryImageView
import com.zentenix.story.editor.util.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.io.File

class HomeTest : AppTest() {

    @Test
    fun cleanStartParsesTheDefaultContentAndShowsSixEmptySlots() {
        launch()
        val context = RuntimeEnvironment.getApplication()

        // These counts and ids come from the default content parsed at start; no server response
        // is awaited before this check.
        assertEquals(5, PackageManager.colorItems.size)
        assertTrue(FilterManager.getAllFilters(context).map { it.id }.containsAll(listOf("Original_1", "Original_2", "fp_2_1")))
        assertEquals(listOf("SuisseIntl-Regular", "Crush-Regular"), FontManager.getAllFontItems(context).map { it.id })
        assertTrue(PatternsManager.getAvailableBorderPacks(context).any { it.packageId == "dots" })

        val stories = activity.findViewById<RecyclerView>(R.id.stories)!!
        // The list holds six slots; childCount > 0 makes sure rows are bound before the next line
        // inspects them.
        waitUntil { stories.adapter?.itemCount == 6 && stories.childCount > 0 }
        // Empty slots have no options button, while a saved story's tile has one, as the second
        // test checks.
        assertTrue((0 until stories.childCount).all { stories.getChildAt(it).findViewById<View>(R.id.story_options) == null })
    }

    @Test
    fun savedStoryShowsAsATileWithItsPicture() {
        val context = RuntimeEnvironment.getApplication()
        // The image must sit in the stories directory because the Story row stores only the file
        // name and its parent path.
        val image = File(FileUtils.getStoriesDir(context), "story.jpg")
        image.outputStream().use {
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // By default Room rejects database work on the main thread, so the insert goes through
        // inBackground.
        inBackground {
            AppDatabaseManager.getInstance(context).storyDao()
                .insertStory(Story("Templates/CLASSIC/1", "1.json", -1, "", image.name, image.parent!!, 1L))
        }

        val stories = launch().get().findViewById<RecyclerView>(R.id.stories)!!
        // The picture is decoded asynchronously, so the test waits for the first tile's drawable
        // instead of checking right after launch.
        waitUntil { stories.getChildAt(0)?.findViewById<StoryImageView>(R.id.story)?.drawable != null }
        // One saved story still gives six slots, so the item count stays fixed whether slots are
        // empty or filled.
        assertEquals(6, stories.adapter!!.itemCount)
        assertNotNull(stories.getChildAt(0).findViewById<View>(R.id.story_options))
    }
}
