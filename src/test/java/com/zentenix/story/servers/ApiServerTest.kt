package com.zentenix.story.servers

import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiServerTest {

    private fun post(url: String, contentType: String, body: String) =
        (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", contentType)
            outputStream.use { it.write(body.toByteArray()) }
        }

    @Test
    fun refusesATicketWithoutEmailAndEverySubscription() {
        val api = ApiServer(0).apply { start() }
        try {
            val tickets = "${api.baseUrl()}/api/v1/gdpr_tickets"
            val refused = post(tickets, "application/json", """{"message":"Delete my data"}""")
            assertEquals(400, refused.responseCode)
            assertTrue(refused.errorStream.reader().readText().contains("\"message\""))
            assertEquals(201, post(tickets, "application/json", """{"email_address":"a@b.c","message":"Hi"}""").responseCode)

            val subscription = post(
                "${api.baseUrl()}/api/v1/play_store/premium_subscriptions", "application/x-www-form-urlencoded",
                "purchase_token=token&product_id=com.zentenix.story.editor.subscription_monthly_3_99&force_receipt_validation=false"
            )
            assertEquals(403, subscription.responseCode)
        } finally {
            api.stop()
        }
    }
}
