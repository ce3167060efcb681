/*
 * Walks from the home screen's first empty slot to the template groups, then on to the editor or
 * the premium screen, asserting the navigation arguments each route carries. The outer new_stories
 * list holds one row per group, and each row's stories_group_recycler holds its story tiles; a
 * tile's label_free visibility marks it as free. waitForGroups returns only once both groups are
 * bound, because stories() gives an empty list for a group not yet laid out. The premium test then
 * takes the billing client through a cancelled purchase and a rejected one.
 */
package com.zentenix.story.editor.newstories

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.zentenix.story.editor.AppTest
import com.zentenix.story.editor.R
import com.zentenix.story.editor.editor.EditorFragmentArgs
import com.zentenix.story.editor.billing.SkuManager
import com.zentenix.story.editor.premium.PremiumFragmentArgs
import com.zentenix.story.editor.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import com.google.android.material.R as MaterialR

class NewStoriesTest : AppTest() {


    /** From home's first empty slot to the template groups, once each group shows its stories. */
    private fun openNewStories(): RecyclerView {
        val home = activity.findViewById<RecyclerView>(R.id.stories)!!
        waitUntil { home.childCount > 0 }
        home.getChildAt(0).performClick()
        return waitForGroups()
    }

    private fun waitForGroups(): RecyclerView {
        // The second group must hold exactly three stories, two free and one locked, while the
        // first only needs one. A looser wait would let the asserts run on rows that are only
        // partly bound.
        waitUntil { (activity.findViewById<RecyclerView>(R.id.new_stories)?.childCount ?: 0) == 2 && stories(0).isNotEmpty() && stories(1).size == 3 }
        return activity.findViewById(R.id.new_stories)!!
    }

    /**
     * Returns the children laid out at this moment, or an empty list when the group row or its
     * inner list is not bound yet.
     */
    private fun stories(group: Int): List<View> =
        activity.findViewById<RecyclerView>(R.id.new_stories)!!.getChildAt(group)
            ?.findViewById<RecyclerView>(R.id.stories_group_recycler)?.let { row -> (0 until row.childCount).map { row.getChildAt(it) } }
            ?: emptyList()

    /**
     * Locked stories hide the free label; the !! means every tile must contain that label view.
     */
    private fun isFree(story: View) = story.findViewById<View>(R.id.label_free)!!.visibility == View.VISIBLE

    @Test
    fun groupsShowFreeAndLockedStoriesAndAFreeStoryOpensTheEditor() {
        launch()
        // The editor's own screen is another job's: a plain fragment stands in for it, so the navigation completes.
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Class names are matched by suffix, so any class ending in .EditorFragment is
            // replaced by a bare Fragment.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".EditorFragment")) Fragment() else super.instantiate(classLoader, className)
        }
        val groups = openNewStories()

        // Group titles are read in order from each outer row.
        assertEquals(listOf("Classic", "Film"), (0..1).map { groups.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() })
        assertEquals(listOf(true, true), stories(0).map(::isFree))
        assertEquals(listOf(true, true, false), stories(1).map(::isFree))
        waitUntil { (stories(0) + stories(1)).all { it.findViewById<ImageView>(R.id.story)!!.drawable != null } }

        // Index 1 of the Film group is FILM_2, a free story, so the click reaches the editor with
        // the template path, the JSON file name and 2.
        stories(1)[1].performClick()
        waitUntil { navController.currentDestination?.id == R.id.editorFragment }
        assertEquals(
            EditorFragmentArgs("Templates/FILM/FILM_2", "FILM_2.json", 2),
            EditorFragmentArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!)
        )
    }

    @Test
    fun lockedStoryOpensThePremiumScreenWhereSubscribingEndsUnpaid() {
        launch()
        openNewStories()
        // Index 2 of the Film group is the locked FILM_3, so the click leads to the premium screen
        // instead of the editor.
        stories(1)[2].performClick()

        waitUntil { navController.currentDestination?.id == R.id.premiumFragment }
        // The premium arguments carry the same path, file and number as the editor's, plus a
        // fourth value, here 2.
        assertEquals(
            PremiumFragmentArgs("Templates/FILM/FILM_3", "FILM_3.json", 3, 2),
            PremiumFragmentArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!)
        )
        // The price text is filled in asynchronously, so the test waits for it before pressing
        // subscribe.
        waitUntil { activity.findViewById<TextView>(R.id.price)?.text.toString() == "$3.99" }

        activity.findViewById<View>(R.id.subscribe)!!.performClick()
        // With no purchase recorded, the billing flow ends as cancelled by the user and the
        // subscription flag stays false.
        waitUntil { activity.findViewById<TextView>(MaterialR.id.snackbar_text)?.text.toString() == "Purchase flow. User cancelled" }
        assertFalse(Preferences.hasSubscriptionPurchased(RuntimeEnvironment.getApplication()))

        // Records a purchase of the subscription product whose signature fails local verification,
        // so the next subscribe attempt finds it and rejects it.
        BillingClient.recordPurchaseForTest(Purchase("""{"productId":"${SkuManager.subscriptionSku}","purchaseToken":"token"}""", "forged"))
        activity.findViewById<View>(R.id.subscribe)!!.performClick()
        waitUntil { activity.findViewById<TextView>(MaterialR.id.snackbar_text)?.text.toString() == "Local signature verification failed" }
        assertFalse(Preferences.hasSubscriptionPurchased(RuntimeEnvironment.getApplication()))

        // Back returns to the groups, and the FILM_3 tile must still show as locked because
        // neither attempt counted as a purchase.
        activity.onBackPressed()
        waitForGroups()
        assertFalse(isFree(stories(1)[2]))
    }
}
