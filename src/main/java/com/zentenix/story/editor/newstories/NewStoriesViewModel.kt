/*
 * Scans the installed APK's zip entries for JSON files under assets/Templates and builds an
 * in-memory group → story → file tree from them. It then turns that tree into ordered
 * StoriesGroupItem lists and publishes them through LiveData. getStories is the entry point: the
 * first build runs readAssets, which feeds each path to handleFilePath, and later calls reuse the
 * cached list. Groups are ordered by TEMPLATES_ORDER, group titles come from convertCase, and each
 * story's free flag comes from isFreeTemplate.
 */
package com.zentenix.story.editor.newstories

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zentenix.story.editor.newstories.group.NewStoryGroupAdapter
import com.zentenix.story.editor.util.Preferences
import java.io.File
import java.util.zip.ZipFile

class NewStoriesViewModel : ViewModel() {

    private val _items =
        MutableLiveData<List<NewStoriesAdapter.StoriesGroupItem>>()
    val items: LiveData<List<NewStoriesAdapter.StoriesGroupItem>> get() = _items

    /**
     * Cache of the last built list; it stays null until getStories first builds it, and it is also
     * null when no template groups were found.
     */
    private var stories: List<NewStoriesAdapter.StoriesGroupItem>? = null

    /**
     * For Templates/Classic/Story1/stage.json this yields
     * /android_asset/Templates/Classic/Story1/stageoutput.webp; if the file has no parent, the
     * path collapses to /android_asset/ alone.
     */
    private fun buildThumbnailUri(file: File): Uri {
        val destinationFolder = file.parent?.plus(File.separator)
        val fileName = file.nameWithoutExtension.plus("output.webp")
        val outputPathFileName = destinationFolder?.plus(fileName) ?: ""
        return Uri.fromFile(File("/android_asset/$outputPathFileName"))
    }

    /**
     * Example: "film_2" is looked up as "FILM_2" and maps to "FILM_II", which gives "Film" + "_II"
     * and then "Film II". "diy" becomes "Diy" and is then matched, giving "DIY". Only the first
     * two underscore parts survive, so "A_B_C" gives "A B".
     */
    private fun convertCase(key: String): String {
        return (UPDATED_TEMPLATES[key.uppercase()] ?: key)
            .split("_")
            .run {
                val firstPart =
                    this[0].lowercase().replaceFirstChar { it.titlecase() }
                val nextPart = if (this.size > 1) "_${this[1]}" else ""
                (firstPart + nextPart).replace("_", " ").run {
                    if (this.lowercase() == "diy") {
                        this.uppercase()
                    } else this
                }
            }
    }

    /**
     * The innermost map stores each file name as both key and value, so only its keys are read.
     */
    private val assetsMap =
        mutableMapOf<String, MutableMap<String, MutableMap<String, String>>>()

    /**
     * The double !! throws if the group or story is absent; callers pass only names taken from
     * assetsMap itself.
     */
    private fun getStoryFileNames(storyGroupName: String, storyName: String): Set<String> =
        assetsMap[storyGroupName]!![storyName]!!.keys

    private fun getStoryGroupNames(): MutableSet<String> {
        // Names not in TEMPLATES_ORDER get index -1 and sort ahead of every listed group;
        // toMutableSet returns a LinkedHashSet, so the sorted order is kept.
        return assetsMap.keys.sortedWith { key1, key2 ->
            TEMPLATES_ORDER.indexOf(key1.uppercase())
                .compareTo(TEMPLATES_ORDER.indexOf(key2.uppercase()))
        }.toMutableSet()
    }

    private fun getStoryNames(storyGroupName: String): Set<String> =
        assetsMap[storyGroupName]!!.keys

    // Paths look like assets/Templates/<group>/<story>/<file>; fills group -> story -> file.
    private fun handleFilePath(filePath: String) {
        // Zip entry names use "/" as the separator, which matches File.separator on Android. Index
        // 0 and 1 ("assets", "Templates") are skipped, and anything deeper than index 4 is
        // ignored. A JSON file placed directly in a group folder becomes a "story" with an empty
        // file map.
        val entries = filePath.split(File.separator)
        for (i in 2 until entries.size) {
            when (i) {
                2 -> {
                    if (!assetsMap.keys.contains(entries[i])) {
                        assetsMap[entries[i]] = mutableMapOf()
                    }
                }

                3 -> {
                    if (!assetsMap[entries[i - 1]]!!.keys.contains(entries[i])) {
                        assetsMap[entries[i - 1]]!![entries[i]] = mutableMapOf()
                    }
                }

                4 -> {
                    if (!assetsMap[entries[i - 2]]!![entries[i - 1]]!!.keys.contains(entries[i])) {
                        assetsMap[entries[i - 2]]!![entries[i - 1]]!!.put(entries[i], entries[i])
                    }
                }
            }
        }
    }

    /**
     * Subscribers always get false. For everyone else, a story is free if its whole group is in
     * FREE_TEMPLATES or its index is below 2. For example, in SCRAP only indices 0 and 1 are free.
     */
    private fun isFreeTemplate(
        context: Context,
        templateGroupName: String,
        storyIndex: Int
    ): Boolean {
        val hasSubscriptionPurchased = Preferences.hasSubscriptionPurchased(context)

        return if (!hasSubscriptionPurchased)
            FREE_TEMPLATES.contains(templateGroupName.uppercase()) || storyIndex < MAX_FREE_TEMPLATES_COUNT
        else false
    }

    private fun readAssets(context: Context) {
        // Opens the APK file itself as a zip, and use closes it after the scan.
        val applicationZip = ZipFile(context.applicationInfo.sourceDir)
        applicationZip.use { zip ->
            zip.entries().asSequence().forEach { zipEntry ->
                val name = zipEntry.name
                if (name.startsWith("assets/Templates/")) {
                    // The suffix match ignores case, so ".JSON" entries are also collected.
                    if (name.endsWith(".json", true)) {
                        handleFilePath(name)
                    }
                }
            }
        }
    }

    /**
     * Can only clear isFree when a subscription exists; it never sets the flag back to true. The
     * !! relies on the caller's non-empty check.
     */
    private fun updateIsFreeProperty(context: Context) {
        stories!!.forEach {
            it.stories.forEach { story ->
                story.isFree =
                    if (Preferences.hasSubscriptionPurchased(context)) false else story.isFree
            }
        }
    }

    fun getStories(context: Context) {
        // A cached, non-empty list skips the asset scan and only refreshes the free flags.
        if (!stories.isNullOrEmpty()) {
            updateIsFreeProperty(context)
            _items.postValue(stories)
            return
        }

        // Entries already in assetsMap are skipped, so a repeated scan after an empty result adds
        // no duplicates.
        readAssets(context)
        // If no groups were found, stories stays null and null is posted.
        stories = getStoryGroupNames().takeIf { it.isNotEmpty() }
            ?.map { groupName ->
                File("${TEMPLATES_ROOT}/${groupName}/")
            }?.map { groupDirectory ->
                NewStoriesAdapter.StoriesGroupItem(
                    id = groupDirectory.hashCode(),
                    isNew = false,
                    title = convertCase(groupDirectory.name),
                    stories = (getStoryNames(groupDirectory.name).takeIf { it.isNotEmpty() }
                        ?.map { storyName ->
                            File("${groupDirectory.path}/${storyName}/")
                        }?.filter { storyDirectory ->
                            getStoryFileNames(groupDirectory.name, storyDirectory.name).isNotEmpty()
                                    || storyDirectory.name.endsWith(".json")
                        }?.mapIndexed { index, storyDirectory ->
                            val id = index + 1
                            // A story folder with files uses its first JSON file, with the folder
                            // as its working directory. A JSON-as-story entry falls back to the
                            // group folder as its working directory and its own name as the JSON
                            // path. Ids run 1..n over the filtered list, and the same filtered
                            // index decides isFree.
                            getStoryFileNames(groupDirectory.name, storyDirectory.name).takeIf { it.isNotEmpty() }
                                ?.map { fileName ->
                                    File("${storyDirectory.path}/${fileName}")
                                }?.firstOrNull { fileName -> fileName.name.endsWith(".json") }
                                ?.let { stageFile ->
                                    NewStoryGroupAdapter.StoryItem(
                                        id = id,
                                        storyThumbnailUri = buildThumbnailUri(stageFile),
                                        storyWorkingDirectoryPath = storyDirectory.path,
                                        stageFile.name, isFree = isFreeTemplate(
                                            context,
                                            templateGroupName = groupDirectory.name,
                                            index
                                        )
                                    )
                                } ?: NewStoryGroupAdapter.StoryItem(
                                id = id,
                                storyThumbnailUri = buildThumbnailUri(storyDirectory),
                                storyWorkingDirectoryPath = storyDirectory.parent,
                                storyJsonPath = storyDirectory.name, isFree = isFreeTemplate(
                                    context,
                                    templateGroupName = groupDirectory.name,
                                    index
                                )
                            )
                        }) ?: emptyList()
                )
            }
        // postValue lets this run off the main thread.
        _items.postValue(stories)
    }

    companion object {

        /**
         * Relative root, so built paths take the form Templates/<group>/<story>.
         */
        const val TEMPLATES_ROOT = "Templates"

        val FREE_TEMPLATES =
            listOf("CLASSIC", "MADE", "PRIDE", "REBEL")

        val UPDATED_TEMPLATES =
            mapOf("FILM_2" to "FILM_II")

        val TEMPLATES_ORDER =
            listOf(
                "CLASSIC",
                "FILM_2",
                "SCRAP",
                "DIY",
                "MADE",
                "FILM",
                "TRAVEL",
                "PRIDE",
                "SNAPSHOT",
                "DEFINITION",
                "TORN",
                "CLASSIC_II",
                "MINIMAL",
                "GOLD",
                "LAYERED"
            )

        /**
         * Number of leading stories per group that are free for non-subscribers.
         */
        const val MAX_FREE_TEMPLATES_COUNT = 2
    }

}
