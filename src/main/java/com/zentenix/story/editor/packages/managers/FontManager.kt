/*
 * Builds the font catalogue used by the editor. init scans the installed APK for entries under
 * assets/Fonts/ and records two things: the file names in each pack folder, and a cache from font
 * id to asset-relative path. Each PackagesParsedEvent from PackageManager splits
 * PackageManager.fontPacks into a free list and a paid list, reorders the fonts in the free packs
 * and posts onFontsLoaded. The query methods read these lists and maps to list active font items,
 * resolve preloaded packs under assets and all others under filesDir, and check premium status.
 * The free and premium lists stay empty until the first PackagesParsedEvent arrives.
 */
package com.zentenix.story.editor.packages.managers

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.zentenix.story.editor.packages.enums.FileFormat
import com.zentenix.story.editor.packages.events.PackagesParsedEvent
import com.zentenix.story.editor.packages.models.items.FontItem
import com.zentenix.story.editor.packages.models.packs.FontPack
import com.zentenix.story.editor.util.Preferences
import java.io.File
import java.io.IOException
import java.util.zip.ZipFile
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

object FontManager {

    /**
     * Prepended only when getPathToFontPackDir is asked for a full path, as getThumbnailPath does.
     */
    private const val ASSET_PATH = "file:///android_asset/"

    const val DEFAULT_FONT = "SuisseIntl-Regular"
    const val UNTRACKED_FONTS_ASSETS_DIR_NAME = "textPack_x"
    const val FONT_ASSETS_DIR_NAME = "Fonts"
    const val FONT_FILES_DIR_NAME = "fonts"

    /**
     * Filled by handleAssetsFilePath and by PackageManager.parseUntrackedFonts, both with paths
     * such as "Fonts/textPack_x/Caveat-Regular.ttf". checkFontAvailability and isFontPremium
     * search it by value.
     */
    val fontsPathsCache = mutableMapOf<String, String>() //<String, String> where <fontId, fontPath>

    /**
     * Maps each folder under assets/Fonts to its file names, extensions kept and without
     * duplicates, so getFontPath can tell OTF assets apart without touching storage.
     */
    private val fontsMap = mutableMapOf<String, MutableList<String>>()

    private var freeFontPackList: MutableList<FontPack> = mutableListOf()
    private var premiumFontPackList: MutableList<FontPack> = mutableListOf()
    /**
     * Only ids in this list resolve under assets. Every other pack resolves under filesDir.
     */
    private var preloadedFontPackageIdsList: List<String> = listOf(UNTRACKED_FONTS_ASSETS_DIR_NAME)

    // Used solely to maintain the order by which the fonts should appear in the app
    private var sortedFreeFontItemList: List<String> = listOf(
        DEFAULT_FONT, //Default font

        "CutiveMono-Regular", "Quicksand-Regular",

        "Reman-Regular", "Rustico-Regular", "Nexa-Regular",
        "Norwester-Regular", "Nickainley-Regular", "Bevan-Regular",
        "Playfair-Regular", "OpenSans-Regular", "AmaticSC-Regular",
        "Bodoni72-Regular", "Raleway-Regular", "Caveat-Regular",
        "NixieOne-Regular", "PTSans-Regular", "Courier-Regular",
        "BebasNeue-Regular", "HavanaScript-Regular",
        "Crush-Regular", "HavanaSunset", "Northwell" //Premium fonts
    )

    // Used solely to identify a font as a premium one
    private var premiumFontItemList: List<String> = listOf(
        "Crush-Regular", "HavanaSunset", "Northwell"
    )

    /**
     * Posted after the free and premium lists have been rebuilt. postValue delivers on the main
     * thread, and values posted in quick succession may be merged.
     */
    val onFontsLoaded = MutableLiveData<Unit>()

    /**
     * readAssets runs synchronously on the caller's thread and opens the whole APK file.
     */
    fun init(context: Context) {
        EventBus.getDefault().register(this)

        readAssets(context)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPackagesParsedEvent(event: PackagesParsedEvent) {
        // Events can arrive once per configuration update, so both lists are rebuilt rather than
        // appended to.
        freeFontPackList.clear()
        premiumFontPackList.clear()

        for (fontPack in PackageManager.fontPacks) {
            if (fontPack.isPaid) {
                premiumFontPackList.add(fontPack)
            } else {
                // Only free packs are reordered. Paid packs keep the order of
                // PackageManager.fontPacks.
                sortFreeFontItemList(fontPack)
                freeFontPackList.add(fontPack)
            }
        }

        onFontsLoaded.postValue(Unit)
    }

    private fun sortFreeFontItemList(fontPack: FontPack) {
        // The copy is sorted and then assigned back to the pack. For ids [Northwell, Foo,
        // Caveat-Regular] the keys are 22, 23 and 14, giving [Caveat-Regular, Northwell, Foo]. The
        // sort is stable, so ids missing from the list keep their relative order.
        val fontItemList: MutableList<FontItem> = ArrayList(fontPack.fontItemList)

        // the shipped fonts are a part of the list: sorted by it, not put at its indexes; fonts it lacks come last
        fontItemList.sortBy { sortedFreeFontItemList.indexOf(it.id).takeIf { index -> index != -1 } ?: sortedFreeFontItemList.size }

        fontPack.fontItemList = fontItemList
    }

    private fun readAssets(context: Context) {
        // use closes the archive even when handleAssetsFilePath throws.
        val zipFile = ZipFile(context.applicationInfo.sourceDir)
        zipFile.use { zip ->
            zip.entries().asSequence().forEach { entry ->
                if (entry.name.startsWith("assets/" + FONT_ASSETS_DIR_NAME + "/")) {
                    handleAssetsFilePath(entry.name)
                }
            }
        }
    }

    // Subscribers get the premium packs listed first
    private fun getAllFontPacks(context: Context): List<FontPack> {
        val fontPacks = mutableListOf<FontPack>()
        if (Preferences.hasSubscriptionPurchased(context)) {
            fontPacks.addAll(premiumFontPackList)
            fontPacks.addAll(freeFontPackList)
        } else {
            fontPacks.addAll(freeFontPackList)
            fontPacks.addAll(premiumFontPackList)
        }
        return fontPacks
    }

    private fun getPathToFontPackDir(
        context: Context,
        fontPackId: String,
        shouldReturnFullPath: Boolean
    ): String {
        return if (isPreloadedFontPack(fontPackId)) {
            val assetPathPrefix = when (shouldReturnFullPath) {
                true -> ASSET_PATH
                else -> ""
            }

            assetPathPrefix + FONT_ASSETS_DIR_NAME +
                    File.separator + fontPackId
        } else {
            context.filesDir.absolutePath +
                    File.separator +
                    FONT_FILES_DIR_NAME +
                    File.separator +
                    fontPackId
        }
    }

    /**
     * Throws NullPointerException for a pack id that readAssets never found, so call it only for
     * preloaded packs after init.
     */
    private fun getFontNames(fontPackId: String) = fontsMap[fontPackId]!!

    private fun handleAssetsFilePath(filePath: String) {
        // For "assets/Fonts/textPack_x/Caveat-Regular.ttf", segment 2 is the pack folder and
        // segment 3 is the file. Deeper segments are ignored.
        val pathSegments = filePath.split(File.separator)
        for (segmentIndex in 2 until pathSegments.size) {
            when (segmentIndex) {
                2 -> if (!fontsMap.keys.contains(pathSegments[segmentIndex])) {
                    fontsMap[pathSegments[segmentIndex]] = ArrayList()
                }

                3 -> {
                    // An entry already present is not added again, so the per-pack name list holds
                    // unique names.
                    if (!fontsMap[pathSegments[segmentIndex - 1]]!!.contains(pathSegments[segmentIndex])) {
                        fontsMap[pathSegments[segmentIndex - 1]]!!.add(pathSegments[segmentIndex])
                    }
                    val fontId =
                        PackageManager.buildFontId(pathSegments[segmentIndex])

                    // Removing "assets/" leaves a path relative to the asset root, the same form
                    // that parseUntrackedFonts stores.
                    val fontPath = filePath.replace("assets/", "")
                    fontsPathsCache[fontId] = fontPath
                }
            }
        }
    }

    /**
     * Packs are filtered by isActive before flattening, and the result keeps the pack order of
     * getAllFontPacks.
     */
    fun getAllFontItems(context: Context): List<FontItem> {
        return getAllFontPacks(context)
            .filter { it.isActive }
            .flatMap { it.fontItemList }
    }

    fun checkFontAvailability(fontPath: String): String {
        // Fall back to the first free font when the path is unknown
        var existingFontPath = fontPath
        // The lookup is by value, so it scans the whole cache.
        val isFontExists: Boolean =
            fontsPathsCache.containsValue(fontPath)

        if (!isFontExists) {
            // Throws NoSuchElementException when no free pack has been loaded yet or the first
            // free pack has no fonts.
            existingFontPath = freeFontPackList.first().fontItemList.first().path.replace("assets/", "")
        }

        return existingFontPath
    }

    fun isFontPremium(fontPath: String): Boolean {
        // The first entry in insertion order with a matching path decides. Premium status comes
        // from the id list, not from the pack's isPaid flag, and an unknown path gives false.
        for (entry: MutableMap.MutableEntry<String, String> in fontsPathsCache) {
            if (entry.value == fontPath) {
                return premiumFontItemList.contains(entry.key)
            }
        }
        return false
    }

    /**
     * For font "Caveat-Regular" in "textPack_x", the base path is
     * "Fonts/textPack_x/Caveat-Regular", and one extension is then appended.
     */
    fun getFontPath(context: Context, fontId: String, packageId: String): String {
        val fontPath =
            getPathToFontPackDir(context, packageId, false) +
                    File.separator + fontId

        var is_otf = false

        try {
            // Preloaded packs are checked against the names recorded from the APK. Downloaded
            // packs are checked for a file on disk.
            is_otf = if (isPreloadedFontPack(packageId)) {
                getFontNames(packageId).contains(fontId + FileFormat.OTF.extension)
            } else {
                File(fontPath + FileFormat.OTF.extension).exists()
            }

        } catch (e: IOException) {
            Timber.e(e)
        }

        // The TTF extension is used whenever no OTF file was found.
        return fontPath +
                when (is_otf) {
                    true -> FileFormat.OTF.extension
                    else -> FileFormat.TTF.extension
                }
    }

    /**
     * Unlike getFontPath, this asks for the full path, so preloaded thumbnails carry the asset URL
     * prefix.
     */
    fun getThumbnailPath(context: Context, fontId: String, packageId: String) =
        getPathToFontPackDir(
            context,
            packageId,
            true
        ) + File.separator + fontId + FileFormat.PNG.extension

    /**
     * Only an exact match on "textPack_x" counts.
     */
    fun isPreloadedFontPack(packageId: String) = preloadedFontPackageIdsList.contains(packageId)
}
