/*
 * Checks that the welcome screen shows only until its continue button is pressed, and that the
 * second start, through restart(), opens home directly.
 */
package com.zentenix.story.editor.welcome

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.AppTest
import com.zentenix.story.editor.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class WelcomeTest : AppTest() {

    @Test
    fun firstStartShowsTheWelcomeRowsAndContinueGoesHomeAndTheSecondStartGoesStraightHome() {
        val first = launch(welcomeShown = false).get()
        val rows = listOf(R.id.stories_1, R.id.stories_2, R.id.stories_3, R.id.stories_4).map { first.requireViewById<RecyclerView>(it) }
        waitUntil { rows.all { it.childCount > 0 } }
        // Each of the four rows reports Int.MAX_VALUE items, so it scrolls without reaching an
        // end, and its first image has loaded.
        assertTrue(rows.all { (it.getChildAt(0) as ImageView).drawable != null && it.adapter!!.itemCount == Int.MAX_VALUE })

        first.requireViewById<View>(R.id.continue_button).performClick()
        idle()
        // Continue replaces the welcome layout with home inside the same activity.
        assertNull(first.findViewById(R.id.continue_button))
        assertNotNull(first.findViewById(R.id.stories))

        val second = restart().get()
        assertNull(second.findViewById(R.id.continue_button))
        assertNotNull(second.findViewById(R.id.stories))
    }
}
