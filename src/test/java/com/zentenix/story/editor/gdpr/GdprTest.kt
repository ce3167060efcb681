/*
 * Drives the GDPR consent screens from a launch where no choice has been made yet. It then checks
 * both the flags the app stores in Preferences and the requests the fake API server records in
 * api. Accepting leads to the stories screen and to a device request that carries the consent
 * header. The policy page path covers a contact form that fails, then one that succeeds, and
 * finally opting out.
 */
package com.zentenix.story.editor.gdpr

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.zentenix.story.editor.AppTest
import com.zentenix.story.editor.R
import com.zentenix.story.editor.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class GdprTest : AppTest() {

    @Test
    fun firstStartAsksForTheChoiceAndAcceptSendsItWithTheDeviceInfo() {
        launch(gdprChoiceMade = false)
        activity.waitFor<Button>(R.id.accept).performClick()
        // The device request goes out asynchronously, so the test waits for it before reading the
        // stored flags.
        waitUntil { api.received().any { it.path == "/api/v1/devices" } }

        activity.waitFor<View>(R.id.stories)
        // Both flags must hold: the first records that a choice was made, the second that the
        // choice was acceptance. Opting out in the next test leaves the first true and the second
        // false.
        assertTrue(Preferences.hasUserGrantedGDPRPermissions(activity) && Preferences.isGDPRAccepted(activity))
        val device = api.received().last { it.path == "/api/v1/devices" }
        assertEquals("true", device.header("Device-GDPR-Accepted"))
        assertEquals("android", device.header("Device-Os"))
    }

    @Test
    fun policyPageOptsOutAndItsContactFormSendsATicketOrShowsTheError() {
        launch(gdprChoiceMade = false)
        activity.waitFor<Button>(R.id.more).performClick()
        activity.waitFor<Button>(R.id.contact_us).performClick()
        // The count is taken before the first send, so the later tickets + 2 covers both the
        // empty-form request and the filled one.
        val tickets = api.received().count { it.path == "/api/v1/gdpr_tickets" }
        // With both fields empty, the server answers with an error whose reason shows as a toast,
        // and the form stays open.
        activity.waitFor<Button>(R.id.btnSend).performClick()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals("Bad Request", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.findViewById<Button>(R.id.btnSend)!!.isShown)

        activity.findViewById<EditText>(R.id.etvEmailAddress)!!.setText("me@example.com")
        activity.findViewById<EditText>(R.id.etvMessage)!!.setText("Which data do you keep?")
        activity.findViewById<Button>(R.id.btnSend)!!.performClick()
        // After a successful send the form closes and the policy page with its opt-out button
        // comes back.
        activity.waitFor<Button>(R.id.opt_out)
        assertEquals(tickets + 2, api.received().count { it.path == "/api/v1/gdpr_tickets" })
        // last() reads the most recent request of any path, so this check relies on the ticket
        // being the last request received.
        assertTrue(api.received().last().body.contains("\"email_address\":\"me@example.com\""))

        activity.waitFor<Button>(R.id.opt_out).performClick()
        activity.waitFor<View>(R.id.stories)
        assertTrue(Preferences.hasUserGrantedGDPRPermissions(activity))
        assertTrue(!Preferences.isGDPRAccepted(activity))
    }
}
