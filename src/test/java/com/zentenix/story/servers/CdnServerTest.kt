package com.zentenix.story.servers

import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CdnServerTest {

    private fun open(url: String, method: String = "GET") =
        (URL(url).openConnection() as HttpURLConnection).apply { requestMethod = method }

    @Test
    fun servesTheDatedConfigurationAndPackZipsAndNothingElse() {
        val cdn = CdnServer(0).apply { start() }
        try {
            val head = open(cdn.configurationUrl(), "HEAD")
            assertEquals(200, head.responseCode)
            val lastModified = head.getHeaderFieldDate("Last-Modified", 0)
            assertTrue(lastModified > 0)

            val configuration = open(cdn.configurationUrl()).inputStream.reader().readText()
            assertTrue(configuration.contains("\"${cdn.baseUrl()}/packs/tones2021.zip\""))
            assertFalse(configuration.contains("{cdn}"))

            val zip = open("${cdn.baseUrl()}/packs/tones2021.zip")
            val bytes = zip.inputStream.readBytes()
            assertEquals(bytes.size.toLong(), zip.contentLengthLong)
            val names = ZipInputStream(bytes.inputStream()).use { z -> generateSequence { z.nextEntry?.name }.toList() }
            assertEquals(listOf("tones2021_1.is", "tones2021_2.is"), names)
            assertEquals(404, open("${cdn.baseUrl()}/packs/Original.zip").responseCode)

            cdn.touchConfiguration()
            assertTrue(open(cdn.configurationUrl(), "HEAD").getHeaderFieldDate("Last-Modified", 0) > lastModified)
        } finally {
            cdn.stop()
        }
    }
}
