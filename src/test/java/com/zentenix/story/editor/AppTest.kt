package com.zentenix.story.editor

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorView
import com.squareup.picasso.Picasso
import com.zentenix.story.editor.api.NetworkRequestsManager
import com.zentenix.story.editor.billing.PurchaseManager
import com.zentenix.story.editor.editor.EditorFragmentArgs
import com.zentenix.story.editor.packages.download.BaseSaveDownloadUtil
import com.zentenix.story.editor.packages.download.SaveDownloadUtil
import com.zentenix.story.editor.packages.managers.RetryPolicyManager
import com.zentenix.story.editor.room.AppDatabaseManager
import com.zentenix.story.editor.util.Preferences
import com.zentenix.story.servers.ApiServer
import com.zentenix.story.servers.CdnServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivityManager
import java.time.Duration

/**
 * The base of the tests that start the app: the app's hosts point at the stand-in servers, on free ports of
 * 127.0.0.1, and each test ends its process, so that the next one starts as a new process would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoriesMakerApp::class)
abstract class AppTest {

    /**
     * Starts MainActivity on a device that reports OpenGL ES 2, once the manifest's content providers are up,
     * as they are when a process starts. By default an earlier start showed the welcome and took the GDPR choice.
     */
    protected fun launch(welcomeShown: Boolean = true, gdprChoiceMade: Boolean = true): ActivityController<MainActivity> {
        val context = RuntimeEnvironment.getApplication()
        // The preferences are written before the start, so the app reads them as a previous run
        // left them.
        Preferences.setWelcomeShown(context, welcomeShown)
        Preferences.setUserGrantedGDPRPermissions(context, gdprChoiceMade)
        return restart()
    }

    /** Starts MainActivity again, with the preferences as the app left them. */
    protected fun restart(): ActivityController<MainActivity> {
        val context = RuntimeEnvironment.getApplication()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // This is set on every start, as each test ends its process and the device setup must be
        // there again.
        Shadow.extract<ShadowActivityManager>(activityManager)
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = GL_ES_2 })
        // Acquiring a client creates each provider as a new process would, and closing it releases
        // it. An authority that gives no client is skipped.
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers
            ?.forEach { context.contentResolver.acquireContentProviderClient(it.authority)?.close() }
        // setup takes the activity through create, start and resume to visible. idle then runs
        // what those steps posted to the main thread.
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { launched.add(it); idle() }
    }

    /**
     * Every start is kept, so endProcess can destroy all of them and not only the last.
     */
    private val launched = mutableListOf<ActivityController<MainActivity>>()

    /** The activity last started, its navigation, the view model its screens share and the editor it shows. */
    protected val controller get() = launched.last()
    protected val activity: MainActivity get() = controller.get()
    protected val navController: NavController get() = Navigation.findNavController(activity, R.id.main_container)
    protected val mainViewModel: MainViewModel get() = ViewModelProvider(activity).get(MainViewModel::class.java)
    protected val editor: MosaiqueEditorView get() = activity.findViewById(R.id.editor_view)!!

    /** Opens [jsonFileName] of the free template CLASSIC_2 in the editor, once the editor shows. */
    protected fun openEditor(jsonFileName: String = "CLASSIC_2.json") {
        navController.navigate(R.id.editorFragment, EditorFragmentArgs("Templates/CLASSIC/CLASSIC_2", jsonFileName).toBundle())
        waitUntil { activity.findViewById<View>(R.id.editor_view) != null }
    }

    /** Opens CLASSIC_2 in the editor, once its background, two photo tiles and text show. */
    protected fun openTemplate() {
        openEditor()
        // Three children are the background, the two photo tiles and the text.
        waitUntil { editor.binding.contentContainer.childCount == 3 }
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper, a frame at a time, until [done], while the app's background threads work. */
    protected fun waitUntil(done: () -> Boolean) {
        // The wait is capped at 30 s. Each pass sleeps 10 ms to let background threads run, then
        // moves the main looper on by one 16 ms frame.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }

    /** Waits until the screen shows the view [id], and gives it. */
    protected fun <T : View> Activity.waitFor(id: Int): T {
        var view: T? = null
        // isShown also requires every ancestor to be visible and the view attached to a window.
        waitUntil { view = findViewById<T>(id)?.takeIf { it.isShown }; view != null }
        return view!!
    }

    /** Runs [block] off the main thread, as the app's own database work does. */
    protected fun <T> inBackground(block: () -> T): T {
        var result: Result<T>? = null
        // join waits for the block. Any Throwable is rethrown on the test's thread, so the test
        // fails with the block's own error.
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    @After
    fun endProcess() {
        // the start's content update and downloads write into this test's files: they finish first
        val context = RuntimeEnvironment.getApplication()
        // A stored last-modified date means the start's content update has finished.
        waitUntil { Preferences.getContentConfigurationLastModifiedDate(context) != null && !SaveDownloadUtil.isDownloading }
        // the screens stop following the app's content
        launched.forEach { controller ->
            val state = controller.get().lifecycle.currentState
            // The state is read once, and each step runs only from the states that allow it, in
            // lifecycle order: pause, stop, destroy.
            if (state.isAtLeast(Lifecycle.State.RESUMED)) controller.pause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop()
            if (state != Lifecycle.State.DESTROYED) controller.destroy()
        }
        // what the process kept: download results, the view-model factory made with this test's app
        listOf("isBorderPackDownloaded", "downloadProgress", "isBorderPackDownloadError").forEach {
            // These private field names must match BaseSaveDownloadUtil; a fresh LiveData drops
            // the last test's values and observers.
            BaseSaveDownloadUtil::class.java.getDeclaredField(it).apply { isAccessible = true }
                .set(SaveDownloadUtil, MutableLiveData<Any>())
        }
        // The shared factory holds the last test's application, so it is dropped and rebuilt with
        // the next one.
        clear(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance")
        // The database is closed before its holder is cleared, so its file is released before the
        // next test opens it.
        AppDatabaseManager.getInstance(RuntimeEnvironment.getApplication()).close()
        clear(AppDatabaseManager::class.java, "database")
        clear(EventBus::class.java, "defaultInstance")
        clear(NetworkRequestsManager::class.java, "networkRequestsManager")
        clear(RetryPolicyManager::class.java, "instance")
        clear(PurchaseManager::class.java, "purchaseManager")
        clear(Picasso::class.java, "singleton")
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * Sets the static field to null; a renamed field throws NoSuchFieldException here.
     */
    private fun clear(owner: Class<*>, staticField: String) =
        owner.getDeclaredField(staticField).apply { isAccessible = true }.set(null, null)

    companion object {
        private const val GL_ES_2 = 0x20000

        lateinit var cdn: CdnServer
        lateinit var api: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServers() {
            // The servers start once for the whole test run and are shared by all test classes.
            // Port 0 lets each pick a free port.
            if (!::cdn.isInitialized) {
                cdn = CdnServer(0).apply { start() }
                api = ApiServer(0).apply { start() }
                // These properties are set before any app start, so the app's hosts point at the
                // two servers.
                System.setProperty("stories.cdn.url", cdn.baseUrl())
                System.setProperty("stories.api.url", api.baseUrl())
            }
        }
    }
}
