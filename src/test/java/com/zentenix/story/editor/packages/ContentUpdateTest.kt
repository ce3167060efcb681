/*
 * Checks how the content configuration and its packs are fetched from the test CDN server, saved
 * and read again. requests() counts GET and HEAD calls for the configuration path, which tells
 * whether a start downloaded the file or only asked whether it changed. The pack tests observe
 * SaveDownloadUtil's LiveData for progress, completion and errors. Most waits poll filterIds(),
 * which reflects the configuration parsed last: the server's copy adds the tones2021 filter pack
 * and the bundled default does not.
 */
package com.zentenix.story.editor.packages

import android.os.Looper
import com.google.gson.JsonParser
import com.zentenix.story.editor.AppTest
import com.zentenix.story.editor.api.NetworkRequestsManager
import com.zentenix.story.editor.packages.download.SaveDownloadUtil
import com.zentenix.story.editor.packages.managers.FileSaveManager
import com.zentenix.story.editor.packages.managers.FilterManager
import com.zentenix.story.editor.packages.managers.PackageManager
import com.zentenix.story.editor.packages.managers.PatternsManager
import com.zentenix.story.editor.util.Preferences
import com.zentenix.story.servers.CdnServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket
import java.time.Duration

class ContentUpdateTest : AppTest() {

    /**
     * A getter, so each use reads the application of the test currently running.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    private fun filterIds() = FilterManager.getAllFilters(context).map { it.id }

    private fun requests(method: String) =
        cdn.received().count { it.method == method && it.path == "/" + CdnServer.CONFIGURATION }

    @Test
    fun firstStartTakesTheNewerConfigurationAndItsFilterPackThenTheSavedCopyIsRead() {
        launch()
        // tones2021_2 exists only in the configuration the CDN serves, so its presence shows the
        // downloaded copy was parsed.
        waitUntil { "tones2021_2" in filterIds() }

        // The filter pack's zip was also fetched and unpacked under files/filters.
        assertTrue(File(context.filesDir, "filters/tones2021/tones2021_1.is").isFile)
        val saved = File(context.filesDir, "content_configuration/content_configuration.json")
        waitUntil { saved.isFile }
        val served = File(CdnServer.DEFAULT_ROOT.toFile(), CdnServer.CONFIGURATION).lastModified()
        // The dates are compared in whole seconds, since an HTTP Last-Modified date carries no
        // milliseconds.
        assertEquals(served / 1000, Preferences.getContentConfigurationLastModifiedDate(context)!!.time / 1000)

        // the next start: the default configuration first, then nothing newer on the server
        PackageManager.readContentConfiguration(context, true)
        // Rereading the default drops tones2021_2; the request counts are taken afterwards, so the
        // header check below is measured on its own.
        waitUntil { "tones2021_2" !in filterIds() }
        val gets = requests("GET")
        val heads = requests("HEAD")
        // Only a HEAD follows: the server's date matches the stored one, so the saved copy is
        // parsed again instead of downloading a new one.
        NetworkRequestsManager.getInstance().getContentConfigurationHeaders(context)
        waitUntil { "tones2021_2" in filterIds() }
        assertEquals(heads + 1, requests("HEAD"))
        assertEquals(gets, requests("GET"))
    }

    @Test
    fun borderPackDownloadsOnRequestWithItsProgress() {
        launch()
        // Waits until the dots pack comes from the CDN's configuration, whose zip URL starts with
        // the test server's base URL.
        waitUntil { PatternsManager.getBorderPackByPackId("dots")?.zipUrl?.startsWith(cdn.baseUrl()) == true }
        val dots = PatternsManager.getBorderPackByPackId("dots")!!
        // A pack stays locked until its files have been downloaded and unzipped.
        assertFalse(dots.unlocked)
        val progress = mutableListOf<Int>()
        // observeForever needs no lifecycle owner; each progress event is a pair whose second
        // value reaches 100 when the download is done.
        SaveDownloadUtil.downloadProgress.observeForever { progress.add(it.second) }

        FileSaveManager.startBorderDownload(context, dots)
        waitUntil { SaveDownloadUtil.isBorderPackDownloaded.value == dots }

        assertTrue(dots.unlocked)
        assertEquals(100, progress.last())
        // After unzipping, every item's id equals its border file path, and both the border file
        // and its thumbnail exist on disk.
        assertTrue(PatternsManager.getBorderPackItemsByPack(context, dots).all {
            it.id == it.borderItemPath && File(it.borderItemPath).isFile && File(it.thumbnailPath).isFile
        })
    }

    @Test
    fun aBorderPackThatCannotBeFetchedOrUnzippedFailsAndStaysLocked() {
        launch()
        // Waits for the startup filter download to finish, so the border downloads below begin
        // with no other download running.
        waitUntil { "tones2021_2" in filterIds() && !SaveDownloadUtil.isDownloading }
        // Binding to port 0 gets a free port, which use then closes, so any connection to it is
        // refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        // Replaces the configuration with two background packs: one whose host refuses the
        // connection, and one served by the CDN whose zip cannot be unpacked.
        PackageManager.parseContentConfiguration(context, JsonParser.parseString("""{"colors": ["#000000"], "packages": [
            {"package_type": "background", "package_id": "refused", "item_count": 2, "zip_url": "http://127.0.0.1:$closedPort/packs/refused.zip"},
            {"package_type": "background", "package_id": "broken", "item_count": 2, "zip_url": "${cdn.baseUrl()}/packs/broken.zip"}]}""").asJsonObject)

        val errors = mutableListOf<String>()
        SaveDownloadUtil.isBorderPackDownloadError.observeForever { errors.add(it) }
        listOf("refused", "broken").forEach { id ->
            val pack = PatternsManager.getBorderPackByPackId(id)!!
            FileSaveManager.startBorderDownload(context, pack)
            // The error LiveData posts the failing pack's id. Waiting for isDownloading to clear
            // as well keeps the next pack from starting while this one is still winding down.
            waitUntil { errors.lastOrNull() == id && !SaveDownloadUtil.isDownloading }
            assertFalse(pack.unlocked)
        }
    }

    @Test
    fun failedPackDownloadIsRetriedAtOnceThenTwiceFiveMinutesApart() {
        launch()
        waitUntil { "tones2021_2" in filterIds() }
        val missing = "/packs/missing2021.zip"
        // A filter pack whose zip the CDN does not have, so every GET of it fails.
        val configuration = JsonParser.parseString("""{"colors": ["#000000"], "packages": [{"package_type": "filter",
            "package_id": "missing2021", "position": 3, "item_count": 1, "zip_url": "${cdn.baseUrl()}$missing",
            "is_paid": false, "items": [{"id": "missing2021_1"}]}]}""").asJsonObject
        fun gets() = cdn.received().count { it.path == missing }

        PackageManager.parseContentConfiguration(context, configuration)
        // Two GETs arrive at once: the first attempt and its immediate retry.
        waitUntil { gets() == 2 }
        // In each round, four minutes of main-looper time bring no new GET, and the fifth minute
        // brings one.
        repeat(2) { retry ->
            // the failure is handled, and the next retry scheduled, on the main thread
            Thread.sleep(300)
            idle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4))
            Thread.sleep(300)
            assertEquals(2 + retry, gets())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
            waitUntil { gets() == 3 + retry }
        }
        // Once the two delayed retries have run, nothing more is scheduled, and half an hour later
        // the count is still four.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
        Thread.sleep(300)
        assertEquals(4, gets())
    }
}
