/*
 * Loads the content configuration JSON into shared lists of colors, border packs, filter packs and
 * font packs that other managers read. init parses the configuration read with the default flag
 * and then asks the server for configuration headers. parseContentConfiguration may run again
 * later and rebuilds every list from scratch. After parsing, it wraps the bundled untracked fonts
 * in one extra active pack and sorts all pack lists by position. An update finishes either at once
 * or, if an asset pack download starts, on PackagesDownloadSuccessEvent. Finishing refreshes the
 * filter index map, posts PackagesParsedEvent for FontManager and signals onPackagesUpdated.
 */
package com.zentenix.story.editor.packages.managers

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zentenix.story.editor.api.NetworkRequestsManager
import com.zentenix.story.editor.packages.enums.PackageType
import com.zentenix.story.editor.packages.enums.RetryStatus
import com.zentenix.story.editor.packages.events.PackagesDownloadSuccessEvent
import com.zentenix.story.editor.packages.events.PackagesParsedEvent
import com.zentenix.story.editor.packages.models.items.ColorItem
import com.zentenix.story.editor.packages.models.items.FontItem
import com.zentenix.story.editor.packages.models.packs.AssetPack
import com.zentenix.story.editor.packages.models.packs.BorderPack
import com.zentenix.story.editor.packages.models.packs.FilterPack
import com.zentenix.story.editor.packages.models.packs.FontPack
import java.io.File
import java.io.IOException
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

object PackageManager {

    /**
     * Sent as the payload of PackagesParsedEvent.
     */
    private val TAG = PackageManager::class.java.simpleName

    private const val KEY_COLORS = "colors"
    private const val KEY_PACKAGES = "packages"
    private const val KEY_PACKAGE_TYPE = "package_type"

    private const val COLOR_ID_PREFIX = "color"
    private const val COLOR_TITLE_PREFIX = "C"

    /**
     * parsePackages compares the pack counts with these to decide whether the update can finish
     * without a download.
     */
    private const val DEFAULT_FILTER_PACKS_COUNT = 36
    private const val DEFAULT_FONT_PACKS_COUNT = 1

    /**
     * These lists are cleared together at the start of each parse, so readers see them empty until
     * parsing refills them.
     */
    val colorItems = mutableListOf<ColorItem>()
    internal val borderPacks = mutableListOf<BorderPack>()
    val filterPacks = mutableListOf<FilterPack>()
    val fontPacks = mutableListOf<FontPack>()

    val onPackagesUpdated = MutableLiveData<Unit>()

    /**
     * Registration comes before parsing so a PackagesDownloadSuccessEvent triggered by this update
     * is received.
     */
    fun init(context: Context) {
        EventBus.getDefault().register(this)

        readContentConfiguration(context, true)

        // Call server to read content configuration headers
        NetworkRequestsManager.getInstance().getContentConfigurationHeaders(context)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPackagesDownloadSuccessEvent(event: PackagesDownloadSuccessEvent) {
        // The retry status is marked as success before subscribers are notified.
        RetryPolicyManager.getInstance().setRetryStatus(RetryStatus.SUCCESS)
        finishPackagesUpdate()
    }

    private fun finishPackagesUpdate() {
        // The filter index map is refreshed before the event is posted, so subscribers see it up
        // to date.
        FilterManager.updateFilterIdIndexMap()

        EventBus.getDefault().post(PackagesParsedEvent(TAG))
        onPackagesUpdated.postValue(Unit)
    }

    fun parseContentConfiguration(context: Context, jsonObject: JsonObject) {
        // Clearing first makes a repeated parse replace the lists instead of appending duplicate
        // packs.
        colorItems.clear()
        borderPacks.clear()
        filterPacks.clear()
        fontPacks.clear()

        FilterManager.clearFilterIdIndexMap()

        // Parse colors' data
        val colorsJsonArray = jsonObject.getAsJsonArray(KEY_COLORS)
        parseColors(colorsJsonArray)

        // Parse packages' data
        val packagesJsonArray = jsonObject.getAsJsonArray(KEY_PACKAGES)
        parsePackages(context, packagesJsonArray)
    }

    fun readContentConfiguration(context: Context, readDefaultContentConfiguration: Boolean) {
        val configurationJsonObject =
            FileSaveManager.readJsonFromFile(context, readDefaultContentConfiguration)

        // When no JSON is read, the previous lists stay as they are and no event is posted.
        if (configurationJsonObject != null) {
            parseContentConfiguration(context, configurationJsonObject)
        }
    }

    private fun parseColors(colorsJsonArray: JsonArray) {
        for (colorIndex in 0 until colorsJsonArray.size()) {
            // Ids are 1-based: index 0 gives id "color1" and title "C1".
            val colorId = COLOR_ID_PREFIX + (colorIndex + 1).toString()
            val colorTitle = COLOR_TITLE_PREFIX + (colorIndex + 1).toString()

            val colorString = colorsJsonArray[colorIndex].asString

            val colorObject = ColorItem(
                colorId,
                colorTitle,
                Color.parseColor(if (colorString.contains("#")) colorString else "#$colorString")
            )
            colorItems.add(colorObject)
        }
    }

    private fun parsePackages(context: Context, packagesJsonArray: JsonArray) {
        for (packageIndex in 0 until packagesJsonArray.size()) {
            val currentPackage = packagesJsonArray[packageIndex].asJsonObject
            val currentPackageType =
                currentPackage[KEY_PACKAGE_TYPE].asString

            // Only filter and border types are handled here. Entries of any other type are
            // skipped.
            when (currentPackageType) {
                PackageType.FILTER.toString() -> {
                    parseFilterPack(context, currentPackage)
                }

                PackageType.BORDER.toString() -> {
                    parseBorderPack(context, currentPackage)
                }
            }
        }

        val fontItemList = mutableListOf<FontItem>()

        for (fontPack in fontPacks) {
            fontItemList.addAll(fontPack.fontItemList)
        }

        // This is the highest position among all font items, or null when there are none. In that
        // case the pack count is used.
        val lastFontItem = fontItemList.maxByOrNull { it.position }

        // Store all untracked fonts in a single pack
        val fontPack = parseUntrackedFonts(
            context,
            lastFontItem?.position ?: fontPacks.size
        )

        // fontPack is null only when listing the assets failed.
        if (fontPack != null) {
            fontPacks.add(fontPack)
        }

        // Sorting happens after the untracked pack is added, so it is placed by its own position.
        sortPacks(borderPacks)
        sortPacks(filterPacks)
        sortPacks(fontPacks)

        // Finish right away when only the default packs exist or no asset pack download was started
        if ((
                    filterPacks.size == DEFAULT_FILTER_PACKS_COUNT &&
                            fontPacks.size == DEFAULT_FONT_PACKS_COUNT
                    ) ||
            !FileSaveManager.startAssetPackDownload(context)
        ) {
            // Because of the ||, startAssetPackDownload is called only when the counts differ from
            // the defaults. If it returns true, finishing waits for PackagesDownloadSuccessEvent.
            finishPackagesUpdate()
        }
    }

    private fun parseUntrackedFonts(
        context: Context,
        lastFontItemPosition: Int
    ): FontPack? {
        return try {
            val fontItemList = mutableListOf<FontItem>()

            val assetDirPath =
                "${FontManager.FONT_ASSETS_DIR_NAME}${File.separator}${FontManager.UNTRACKED_FONTS_ASSETS_DIR_NAME}"

            // AssetManager.list can throw IOException, which makes the whole method return null.
            // If it returns null instead, an empty pack is still created.
            val fontNames = context.assets.list(assetDirPath)?.asList()

            fontNames?.forEachIndexed { index, fontName ->
                val fontPath = "$assetDirPath${File.separator}$fontName"

                val assetFile = File(fontPath)

                // "Open Sans.ttf" gives the id "OpenSans".
                val fontId = buildFontId(assetFile.name)
                // The path has the same form that FontManager caches from the APK scan, so an id
                // found by both keeps a single entry.
                FontManager.fontsPathsCache[fontId] = fontPath

                // Positions continue from lastFontItemPosition: with a start of 7, the fonts get
                // 7, 8, 9 and so on, in the order AssetManager lists them.
                val fontItem = FontItem(
                    id = fontId,
                    name = buildFontName(assetFile.name),
                    path = fontPath,
                    isPurchased = false,
                    colorId = Color.parseColor("#000000"),
                    packageId = FontManager.UNTRACKED_FONTS_ASSETS_DIR_NAME,
                    position = lastFontItemPosition + index
                )

                fontItemList.add(fontItem)
            }

            // Create a font pack to be stored
            val fontPack = FontPack(context, fontItemList)

            // Mark the font pack as active so its fonts are included in the font items lookup
            fontPack.isActive = true

            fontPack
        } catch (e: IOException) {
            Timber.e(e, "Error parsing untracked fonts: ")
            null
        }
    }

    private fun parseFilterPack(context: Context, filterPackJsonObject: JsonObject) {
        val filterPackObject = FilterPack(context, filterPackJsonObject)
        filterPacks.add(filterPackObject)
    }

    private fun parseFontPack(context: Context, fontPackJsonObject: JsonObject) {
        val fontPackObject = FontPack(context, fontPackJsonObject)
        fontPacks.add(fontPackObject)
    }

    private fun parseBorderPack(context: Context, borderPackJsonObject: JsonObject) {
        val borderPackObject = BorderPack(context, borderPackJsonObject)
        borderPacks.add(borderPackObject)
    }

    private fun sortPacks(packs: List<AssetPack>) {
        // Collections.sort needs a list that is mutable at runtime. The sort is stable, so packs
        // with equal positions keep their order.
        Collections.sort(packs) { pack1, pack2 ->
            pack1.position.compareTo(pack2.position)
        }
    }

    /**
     * Only the last dot-suffix is removed, and a name without a dot keeps its text. "Bebas'Neue
     * Bold.otf" becomes "BebasNeueBold".
     */
    fun buildFontId(name: String): String {
        return name
            .replace("(\\.[^\\.]+)?$".toRegex(), "") //Remove file extension
            .replace("'", "") // Remove ' symbols
            .replace(" ", "") //Remove whitespaces
    }

    /**
     * "Open_Sans-Regular.ttf" becomes "Open_Sans-", then "Open Sans ", and is finally trimmed to
     * "Open Sans". The "regular" match ignores case.
     */
    private fun buildFontName(fontName: String): String {
        return fontName
            .replace("(\\.[^\\.]+)?$".toRegex(), "") //Remove file extension
            .replace("regular", "", true) //Remove "regular" substring
            .replace("-", " ") //Replace - with whitespace
            .replace("_", " ") //Replace _ with whitespace
            .trim() //Trim whitespaces from the beginning and the end
    }
}
