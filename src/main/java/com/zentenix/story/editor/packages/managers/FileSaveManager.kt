package com.zentenix.story.editor.packages.managers

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zentenix.story.editor.packages.download.SaveDownloadUtil
import com.zentenix.story.editor.packages.enums.FileFormat
import com.zentenix.story.editor.packages.models.packs.AssetPack
import com.zentenix.story.editor.packages.models.packs.BorderPack
import com.zentenix.story.editor.packages.models.packs.FilterPack
import timber.log.Timber
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.nio.charset.StandardCharsets

object FileSaveManager {
    const val STORIES_FOLDER_NAME = "stories"
    private const val BORDERS_FOLDER_NAME = "borders"
    private const val FILTERS_FOLDER_NAME = "filters"
    private const val FONTS_FOLDER_NAME = "fonts"
    private const val CONTENT_CONFIGURATION_FOLDER_NAME = "content_configuration"
    private const val CONTENT_CONFIGURATION_FILE_NAME = "content_configuration.json"
    private const val DEFAULT_CONTENT_CONFIGURATION_FILE_PATH = "Configurations/default_content_configuration.json"


    /**
     * Check whether a pack in the list is missing asset files on the device.
     * @param context Context
     * @param assetPackList asset pack list
     * @param shouldAddPacksToQueue whether the first incomplete pack should be queued
     * for download
     * @return Whether an incomplete pack was found
     */
    private fun checkAssetPackList(
        context: Context,
        assetPackList: List<AssetPack>,
        shouldAddPacksToQueue: Boolean
    ): Boolean {
        // Returns at the first incomplete pack, so one call queues at most one pack.
        for (pack in assetPackList) {
            // Preloaded packs ship in the APK assets and are never compared against files on the
            // device.
            @Suppress("SpellCheckingInspection")
            val packageType = when (pack) {
                is FilterPack -> {
                    if (FilterManager.isPreloadedFilterPack(pack.packageId))
                        continue
                    FILTERS_FOLDER_NAME
                }
                else -> {
                    if (FontManager.isPreloadedFontPack(pack.packageId))
                        continue
                    FONTS_FOLDER_NAME
                }
            }

            // The path ends with a separator, e.g. "<filesDir>/filters/fp_9/", and the same string
            // is queued as the save target.
            val savePath = context.filesDir.absolutePath + "${File.separator}" +
                    packageType + "${File.separator}" + pack.packageId + "${File.separator}"

            // listFiles() returns null when the folder does not exist, so the count is 0 and the
            // pack is incomplete unless its itemCount is 0.
            val files = File(savePath).listFiles()
            val fileCount = files?.count { isAssetFile(it) } ?: 0

            // Any mismatch counts as incomplete, including more files on disk than itemCount.
            if (pack.itemCount != fileCount) {
                if (shouldAddPacksToQueue) {
                    // The save path is queued before the URL, the same order used in
                    // startBorderDownload.
                    SaveDownloadUtil.addPathToSave(savePath)
                    SaveDownloadUtil.addUrl(pack.zipUrl!!)
                }

                return true
            }
        }

        return false
    }

    /**
     * Counts only regular files whose name contains ".otf", ".ttf" or ".is" anywhere in it.
     * Subfolders and other formats are ignored.
     */
    private fun isAssetFile(file: File) = file.isFile && arrayOf(FileFormat.OTF, FileFormat.TTF, FileFormat.IS)
            .find { file.name.contains(it.extension) } != null


    /**
     * Read Json file from device located at [CONTENT_CONFIGURATION_FOLDER_NAME].
     * @param context Context
     * @param readDefaultContentConfiguration Whether the default content configuration from
     * the assets should be read instead of [CONTENT_CONFIGURATION_FILE_NAME].
     * @return JsonObject
     */
    fun readJsonFromFile(context: Context, readDefaultContentConfiguration: Boolean): JsonObject? {
        // Returns null if any step fails. The error is only logged.
        var bufferedReader: BufferedReader? = null
        var jsonObject: JsonObject? = null

        try {
            val savedFile = File(
                context.filesDir.absolutePath + "${File.separator}" +
                        CONTENT_CONFIGURATION_FOLDER_NAME + "${File.separator}" +
                        CONTENT_CONFIGURATION_FILE_NAME
            )
            // Falls back to the bundled asset whenever no saved copy exists, even if the caller
            // asked for the saved one.
            val inputStream = if (savedFile.exists() && !readDefaultContentConfiguration) {
                FileInputStream(savedFile)
            } else {
                context.assets.open(DEFAULT_CONTENT_CONFIGURATION_FILE_PATH)
            }
            bufferedReader = BufferedReader(inputStream.reader(StandardCharsets.UTF_8))
            jsonObject = Gson().fromJson(bufferedReader, JsonObject::class.java)
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            try {
                // Closing the reader also closes the underlying stream from either source.
                bufferedReader?.close()
            } catch (e: IOException) {
                Timber.e(e)
            }
        }

        return jsonObject
    }


    /**
     * Save data to Json file at [CONTENT_CONFIGURATION_FOLDER_NAME].
     * @param context Context
     * @param jsonObject JsonObject
     */
    fun saveJsonToFile(context: Context, jsonObject: JsonObject) {
        // Writes on a new thread, so the method returns before the file exists or is complete.
        Thread {
            var bufferedWriter: BufferedWriter? = null

            try {
                val folderPath = context.filesDir.absolutePath + "${File.separator}" +
                        CONTENT_CONFIGURATION_FOLDER_NAME

                // mkdir() creates only the last folder, which is enough because filesDir already
                // exists. If the folder is already there, it simply returns false.
                File(folderPath).mkdir()

                val savedFile = File(
                    folderPath + "${File.separator}" + CONTENT_CONFIGURATION_FILE_NAME
                )
                // FileWriter truncates any previous configuration file before writing.
                bufferedWriter = BufferedWriter(FileWriter(savedFile))
                bufferedWriter.write(jsonObject.toString())
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                try {
                    bufferedWriter?.close()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }.start()
    }


    /**
     * Check the filter packs for ones that have to be downloaded.
     * @param context Context
     * @param shouldAddPacksToQueue whether the first incomplete pack should be queued for download
     */
    fun shouldStartPackagesDownload(
        context: Context,
        shouldAddPacksToQueue: Boolean
    ): Boolean {
        // Only filter packs are checked here.
        return checkAssetPackList(context, PackageManager.filterPacks, shouldAddPacksToQueue)
    }

    /**
     * Starts zip download of AssetPacks that are missing files.
     * @param context Context
     * @return Whether there are packs to download
     */
    fun startAssetPackDownload(context: Context): Boolean {
        // Passing true queues the first incomplete pack, so startDownload fetches only that pack.
        val hasPacksToDownload = shouldStartPackagesDownload(context, true)
        Timber.d("Should start packages download: $hasPacksToDownload")
        if (hasPacksToDownload) {
            SaveDownloadUtil.startDownload(context, true)
        }

        return hasPacksToDownload
    }

    /**
     * Starts download and save process of BorderPack.
     * @param context Context
     * @param borderPack pack that will be downloaded
     */
    fun startBorderDownload(context: Context, borderPack: BorderPack) {

        val zipUrl = borderPack.zipUrl
        val savePath = context.filesDir.absolutePath + "${File.separator}" +
                BORDERS_FOLDER_NAME + "${File.separator}" + borderPack.packageId +
                "${File.separator}"

        // The path, pack and URL are all queued before startDownload, which is called last.
        SaveDownloadUtil.addPathToSave(savePath)
        SaveDownloadUtil.setBorderPack(borderPack)
        SaveDownloadUtil.addUrl(zipUrl!!)
        SaveDownloadUtil.startDownload(context, false)
    }
}
