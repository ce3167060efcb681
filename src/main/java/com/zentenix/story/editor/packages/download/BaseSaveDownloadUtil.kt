/*
 * Downloads a queue of zip archives one at a time and unpacks each one into its matching
 * destination directory. Callers fill the URL and path queues in the same order with addUrl and
 * addPathToSave, can register border packs by zip URL, then call startDownload. Each download runs
 * on its own thread, writes a shared temp zip in the cache directory, unzips it, and only then
 * starts the next position. Border packs report progress, completion and errors through LiveData,
 * and their failures just skip to the next item. Any other failure clears both queues and hands
 * off to the retry policy, while other successes may post an EventBus success event.
 */
package com.zentenix.story.editor.packages.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.zentenix.story.editor.R
import com.zentenix.story.editor.packages.enums.RetryStatus
import com.zentenix.story.editor.packages.events.PackagesDownloadStartedEvent
import com.zentenix.story.editor.packages.events.PackagesDownloadSuccessEvent
import com.zentenix.story.editor.packages.managers.FileSaveManager
import com.zentenix.story.editor.packages.managers.PatternsManager
import com.zentenix.story.editor.packages.managers.RetryPolicyManager
import com.zentenix.story.editor.packages.models.packs.BorderPack
import com.zentenix.story.editor.util.DeviceUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Open so that subclasses can override addLoggingInterceptor, which the init block calls while it
 * builds the client.
 */
open class BaseSaveDownloadUtil {

    private var client: OkHttpClient
    /**
     * Download URLs, where index N pairs with index N in pathToSaveQueue, so both must be filled
     * in the same order. It is synchronized because worker threads read it while callers may still
     * add to it.
     */
    private val downloadQueue = Collections.synchronizedList(arrayListOf<String>())
    private val pathToSaveQueue = Collections.synchronizedList(mutableListOf<String>())
    /**
     * URL of the download in progress. Success, progress and finish callbacks for any other URL
     * are ignored, and startDownload sets it to null when the device is offline.
     */
    private var packageUrl: String? = null
    /**
     * Border packs keyed by zip URL, with a null zipUrl stored under the empty key. An entry is
     * removed once its pack has been unzipped.
     */
    private var borderPacks = Collections.synchronizedMap(mutableMapOf<String, BorderPack>())

    val isBorderPackDownloaded = MutableLiveData<BorderPack>()
    /**
     * Pair of pack id (empty string when null) and percent, posted from the worker thread.
     */
    val downloadProgress = MutableLiveData<Pair<String, Int>>()
    val isBorderPackDownloadError = MutableLiveData<String>()
    /**
     * Set when an item is dequeued and cleared when the queue runs out or is stopped. While it is
     * true, startDownload starts nothing.
     */
    var isDownloading = false
        private set

    /**
     * Starts the item at position, and an out-of-range position only marks downloading as
     * finished.
     */
    private fun downloadQueue(context: Context, position: Int) {
        if (downloadQueue.size > 0 && position < downloadQueue.size) {
            isDownloading = true
            packageUrl = downloadQueue[position]

            Timber.d("Download %s", downloadQueue[position])

            executeRequest(context, downloadQueue[position], position)
        } else {
            isDownloading = false
        }
    }

    private fun executeRequest(context: Context, url: String, position: Int) {
        // Each request runs on a new thread with a blocking call, so every callback and postValue
        // below happens off the main thread.
        Thread {
            val buffer = ByteArray(BUFFER_SIZE)
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null

            try {
                val call = client.newCall(
                    Request.Builder().url(url).build()
                )

                val response = FirebasePerfOkHttpClient.execute(call)

                if (response.code() == 200) {
                    if (response.body() != null) {
                        inputStream = response.body()!!.byteStream()

                        val fileLength = response.body()!!.contentLength()
                        handleOnProgress(url, 0L, fileLength, position)

                        // Every download writes this same cache file, so only one download may be
                        // in flight at a time.
                        val zipFile = File(context.cacheDir, "temp.zip")
                        outputStream = FileOutputStream(zipFile)
                        var current: Long = 0

                        while (true) {
                            val size = inputStream.read(buffer)
                            if (size == -1) break

                            outputStream.write(buffer, 0, size)
                            current += size.toLong()
                            // Progress is reported after each buffer read of at most 4096 bytes.
                            handleOnProgress(url, current, fileLength, position)
                        }

                        outputStream.flush()
                        outputStream.close()

                        handleOnSuccess(context, url, position, zipFile)
                    } else handleOnFailure(context, Exception("Response body is null"), url, position)
                } else {
                    // Any status other than 200, including other 2xx codes, counts as a failure.
                    response.close()
                    handleOnFailure(context, Exception("Response is not successful"), url, position)
                }
            } catch (e: IOException) {
                handleOnFailure(context, e, url, position)
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        }.start()
    }

    private fun executeRetryPolicy(context: Context) {
        Timber.d("Location: executeRetryPolicy()")
        RetryPolicyManager.getInstance().handleOnFailure(
            context,
            RetryStatus.PACKAGES_DOWNLOAD_ERROR
        )
    }

    private fun handleDownloadStop() {
        Timber.d("Location: handleDownloadStop()")
        isDownloading = false
        downloadQueue.clear()
        pathToSaveQueue.clear()
    }

    /**
     * Border-pack failures move on to the next queued item and report the pack id. Any other
     * failure stops the whole queue and runs the retry policy on the main thread.
     */
    private fun handleOnFailure(context: Context, throwable: Throwable, url: String, position: Int) {
        Timber.d("Location: handleOnFailure()")
        Timber.e(throwable)

        if (pathToSaveQueue.isNotEmpty()) {
            if (isBorderPack(pathToSaveQueue[position])) {
                handleOnFinish(context, url, position)

                borderPacks[url]?.let {
                    isBorderPackDownloadError.postValue(it.packageId)
                }
            } else {
                handleDownloadStop()
                Handler(Looper.getMainLooper()).post {
                    executeRetryPolicy(context)
                }
            }
        }
    }

    private fun handleOnFinish(context: Context, url: String, position: Int) {
        Timber.d("Location: handleOnFinish()")
        if (isCurrentPackageUrl(url)) {
            Timber.d("Download is finished")
            val index = position + 1
            if (index < downloadQueue.size) {
                downloadQueue(context, index)
            } else handleDownloadStop()
        }
    }

    /**
     * Only border packs report progress. For example, 2048 of 8192 bytes gives (2048*100f)/8192 =
     * 25. A zero length is skipped to avoid dividing by zero.
     */
    private fun handleOnProgress(url: String, amount: Long, fileSize: Long, position: Int) {
        if (isCurrentPackageUrl(url) && fileSize != 0L && pathToSaveQueue.isNotEmpty()) {
            if (isBorderPack(pathToSaveQueue[position])) {
                val progress = ((amount * 100f) / fileSize).toInt()
                Timber.d("Download progress: %d", progress)

                borderPacks[url]?.let {
                    downloadProgress.postValue(Pair(it.packageId ?: "", progress))
                }
            }
        }
    }

    private fun handleOnSuccess(context: Context, url: String, position: Int, zipFile: File) {
        Timber.d("Location: handleOnSuccess()")
        // pathToSave and isBorderPack are read before handleOnFinish, which clears the queues when
        // this was the last item.
        if (isCurrentPackageUrl(url) && pathToSaveQueue.isNotEmpty()) {
            val pathToSave = pathToSaveQueue[position]
            val isBorderPack = isBorderPack(pathToSave)
            // the next download writes the same zip file: it starts once this one is unzipped
            if (!unzipPack(zipFile, pathToSave)) return handleOnFailure(context, Exception("Pack not unzipped"), url, position)
            handleOnFinish(context, url, position)

            if (isBorderPack) {
                borderPacks[url]?.let {
                    isBorderPackDownloaded.postValue(it)
                    PatternsManager.unlockBorder(it)

                    borderPacks.remove(url)
                }
            } else if (!FileSaveManager.shouldStartPackagesDownload(context, false)) {
                EventBus.getDefault().post(PackagesDownloadSuccessEvent(TAG))
            }
        }
    }

    private fun isBorderPack(pathToSave: String) = pathToSave.contains(BORDERS_DIR_NAME)

    private fun isCurrentPackageUrl(url: String) = url == packageUrl

    /**
     * True when any queued path contains the filters or fonts directory name.
     */
    private fun isPackageDownloaded() =
        pathToSaveQueue.any { it.contains(FILTERS_DIR_NAME) || it.contains(FONTS_DIR_NAME) }

    /**
     * Extracts every entry under rootDirectory and returns false if any step throws. The zip file
     * is deleted either way. Entry paths are built by string concatenation, so rootDirectory must
     * end with a separator.
     */
    private fun unzipPack(zipFile: File, rootDirectory: String): Boolean {
        Timber.d("Location: unzipPack()")
        var unzip: ZipInputStream? = null
        var outputStream: FileOutputStream? = null
        return try {
            val buffer = ByteArray(BUFFER_SIZE * 4)
            unzip = ZipInputStream(FileInputStream(zipFile))
            val rootCanonicalPath = File(rootDirectory).canonicalPath
            var entry = unzip.nextEntry

            while (entry != null) {
                // File entries create all missing parent directories, while directory entries use
                // mkdir, which makes only the last level.
                if (!entry.isDirectory) {
                    val path = "$rootDirectory${entry.name}"
                    val canonicalPath = File(path).canonicalPath

                    // skip entries that would be written outside the target directory
                    if (!canonicalPath.startsWith(rootCanonicalPath)) {
                        entry = unzip.nextEntry
                        continue
                    }

                    // Splits the canonical path at its last slash, so /root/a/b.png gives
                    // directory /root/a and name b.png.
                    val index = canonicalPath.lastIndexOf("/") + 1
                    val fileName = canonicalPath.substring(index)

                    val filePath = canonicalPath.substring(0, canonicalPath.lastIndexOf("/"))
                    File(filePath).mkdirs()

                    val file = File(filePath, fileName)
                    file.createNewFile()

                    outputStream = FileOutputStream(file)
                    var size = unzip.read(buffer)

                    while (size > 0) {
                        outputStream.write(buffer, 0, size)
                        size = unzip.read(buffer)
                    }

                    outputStream.close()
                } else File("$rootDirectory${entry.name}").mkdir()

                entry = unzip.nextEntry
            }
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        } finally {
            outputStream?.close()
            unzip?.close()
            zipFile.delete()
        }
    }

    open fun addLoggingInterceptor(builder: OkHttpClient.Builder) {}

    fun addPathToSave(pathToSave: String) {
        this.pathToSaveQueue.add(pathToSave)
    }

    /**
     * URLs must be added in the same order as their paths in addPathToSave.
     */
    fun addUrl(url: String) {
        this.downloadQueue.add(url)
    }

    fun setBorderPack(borderPack: BorderPack) {
        // Lets the progress, success and error callbacks find the pack by the URL that is being
        // downloaded.
        borderPacks[borderPack.zipUrl ?: ""] = borderPack
    }

    /**
     * When offline, it clears both queues, runs the retry policy if a filters or fonts path was
     * queued, and posts NO_ID as the border error. When online, it starts from position 0 unless a
     * download is already running, and isPackage adds a sticky started event.
     */
    fun startDownload(context: Context, isPackage: Boolean) {
        Timber.d("Location: startDownload()")
        if (!DeviceUtils.isDeviceConnectedToInternet(context)) {
            Timber.d("Location: startDownload() -> no internet connection")
            packageUrl = null
            // Read before handleDownloadStop, which empties the path queue this check inspects.
            val isPackageDownloaded = isPackageDownloaded()
            handleDownloadStop()

            if (isPackageDownloaded) executeRetryPolicy(context)

            Timber.e(Exception(context.getString(R.string.error_no_internet)))
            isBorderPackDownloadError.postValue("NO_ID")

            return
        }
        if (!isDownloading) {
            Timber.d("Location: startDownload() -> successful")
            downloadQueue(context, 0)

            if (isPackage) EventBus.getDefault().postSticky(PackagesDownloadStartedEvent(TAG))
        }
    }

    companion object {
        /**
         * Uses the name of SaveDownloadUtil, the singleton built on this class.
         */
        private val TAG: String = SaveDownloadUtil::class.java.simpleName
        /**
         * Milliseconds, used for the connect, read and write timeouts.
         */
        private const val DEFAULT_TIMEOUT = 30000
        private const val BUFFER_SIZE = 4096
        private const val BORDERS_DIR_NAME = "borders"
        private const val FILTERS_DIR_NAME = "filters"
        private const val FONTS_DIR_NAME = "fonts"
    }

    init {
        client = OkHttpClient()
            .newBuilder()
            .apply {
                retryOnConnectionFailure(false) // disables auto retry policy of OkHttp
                connectTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
                readTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
                writeTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)

                val dispatcher = Dispatcher()
                dispatcher.maxRequests = 5
                dispatcher.maxRequestsPerHost = 5

                dispatcher(dispatcher)

                // The subclass hook runs here, during base-class construction, before the client
                // is built.
                addLoggingInterceptor(this)
            }.build()
    }
}
