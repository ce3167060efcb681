/*
 * Opens the settings screen before each test and clicks its rows by their visible label, then
 * checks where each row leads. A row may start an outside intent or open an in-app web page, the
 * open-source list or the GDPR page. click() looks for the row whose text equals the label string,
 * so the row must be laid out, which the tall-screen qualifier on the class makes sure of. back()
 * presses the screen's own back view and idles, so the list is showing again before the next
 * click.
 */
package com.zentenix.story.editor.settings

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.AppTest
import com.zentenix.story.editor.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A tall screen, so that every settings row is laid out. */
@Config(qualifiers = "h1000dp")
class SettingsTest : AppTest() {

    /**
     * JUnit builds a new instance for each test, so this field holds that test's application.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun openSettings() {
        launch()
        activity.requireViewById<View>(R.id.settings).performClick()
        idle()
    }

    private fun click(label: Int) {
        val rows = activity.requireViewById<RecyclerView>(R.id.items)
        // Rows are bound asynchronously; first{} throws if no laid-out row carries the label.
        waitUntil { rows.childCount > 0 }
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text)?.text == app.getString(label) }.performClick()
        idle()
    }

    private fun back() = activity.requireViewById<View>(R.id.back).performClick().also { idle() }

    @Test
    fun rowsOpenThePlayStoreTheAppsPagesAndMail() {
        listOf(
            R.string.label_settings_rate_us to "market://details?id=${app.packageName}",
            R.string.label_settings_instagram to app.getString(R.string.url_instagram),
            R.string.label_settings_twitter to app.getString(R.string.url_twitter)
        ).forEach { (label, address) ->
            click(label)
            // nextStartedActivity removes the intent it returns, so each pass of the loop reads
            // the intent its own click started.
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(address, intent.dataString)
        }

        // Contact us sends mail through ACTION_SEND, with the support address as the only
        // recipient.
        click(R.string.label_settings_contact_us)
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf(app.getString(R.string.email_support)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun webPagesShowTheirTitleAndLoadTheirAddress() {
        listOf(
            R.string.label_settings_faq to R.string.url_faq,
            R.string.label_settings_terms_of_use to R.string.url_terms_of_use,
            R.string.label_settings_privacy_policy to R.string.url_privacy_policy
        ).forEach { (label, address) ->
            click(label)
            // The web page screen uses the row's own label as its title.
            assertEquals(app.getString(label), activity.requireViewById<TextView>(R.id.title).text)
            // The WebView shadow records the URL passed to loadUrl, which lets the test check the
            // address without a page being shown.
            assertEquals(app.getString(address), shadowOf(activity.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl)
            back()
        }
    }

    @Test
    fun openSourceListsTheLibrariesAndUserDataOpensTheGdprPageWithItsControls() {
        click(R.string.label_settings_open_source)
        val libraries = activity.requireViewById<RecyclerView>(R.id.libraries)
        waitUntil { libraries.childCount > 0 }
        // The adapter has one item for each entry of the open_source_libraries array.
        assertEquals(app.resources.getStringArray(R.array.open_source_libraries).size, libraries.adapter!!.itemCount)
        val first = libraries.getChildAt(0)
        // The first entry shows its name, owner and license in separate text views.
        assertEquals("Kotlin Standard Library", first.requireViewById<TextView>(R.id.name).text)
        assertEquals("JetBrains", first.requireViewById<TextView>(R.id.owner).text)
        assertEquals("Apache License 2.0", first.requireViewById<TextView>(R.id.license).text)
        back()

        click(R.string.label_settings_user_data)
        // The user data row opens the GDPR page with the same opt-out button that the consent flow
        // uses.
        assertTrue(activity.waitFor<View>(R.id.opt_out).isShown)
        assertEquals(app.getString(R.string.gdpr_page_url), shadowOf(activity.requireViewById<WebView>(R.id.webview_gdpr)).lastLoadedUrl)
    }
}
