/*
 * Keeps the filter catalogue and turns filter ids into readable files. Once init registers the
 * object with EventBus, each PackagesParsedEvent splits PackageManager.filterPacks into free
 * filters, which are flattened into defaultFilters, and paid packs, which go into shopFilterPacks.
 * It then signals onFiltersLoaded. Until the first event arrives, getAllFilters returns an empty
 * list and isFilterLocked returns false. getFilterFileUri points an id either into the APK assets
 * or into the filters directory on storage, and getFilterInputStream opens that location. A
 * separate counter-backed map gives each LUT id a stable integer index.
 */
package com.zentenix.story.editor.packages.managers

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.zentenix.story.editor.packages.enums.FileFormat
import com.zentenix.story.editor.packages.events.PackagesParsedEvent
import com.zentenix.story.editor.packages.models.items.FilterItem
import com.zentenix.story.editor.packages.models.packs.FilterPack
import com.zentenix.story.editor.util.FileUtils
import com.zentenix.story.editor.util.Preferences
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.io.InputStream

object FilterManager {

    const val FILTER_FILES_DIR_NAME = "filters"
    private const val FILTER_ASSETS_DIR_NAME = "Filters"

    /**
     * The value is set with postValue, so observers may see only the latest of several quick
     * rebuilds.
     */
    val onFiltersLoaded = MutableLiveData<Unit>()

    /**
     * Returns a new list on each call. Subscribers see premium filters first and everyone else
     * sees free filters first.
     */
    fun getAllFilters(context: Context): List<FilterItem> {
        val allFilters = mutableListOf<FilterItem>()

        if (Preferences.hasSubscriptionPurchased(context)) {
            allFilters.addAll(premiumFilters)
            allFilters.addAll(defaultFilters)
        } else {
            allFilters.addAll(defaultFilters)
            allFilters.addAll(premiumFilters)
        }

        return allFilters
    }

    /**
     * Recomputed on every read. Only active shop packs count, and filters from purchased packs
     * come before those from unpurchased packs.
     */
    private val premiumFilters: List<FilterItem>
        get() {
            val purchasedFilters = mutableListOf<FilterItem>()
            val nonPurchasedFilters = mutableListOf<FilterItem>()

            shopFilterPacks.forEach {
                if (it.isActive) {
                    if (it.isPurchased) {
                        purchasedFilters.addAll(it.filterList)
                    } else {
                        nonPurchasedFilters.addAll(it.filterList)
                    }
                }
            }

            val finalFilters = mutableListOf<FilterItem>()
            finalFilters.addAll(purchasedFilters)
            finalFilters.addAll(nonPurchasedFilters)

            return finalFilters
        }

    /**
     * Both lists are filled only by onPackagesParsedEvent, on the main thread.
     */
    private val defaultFilters = mutableListOf<FilterItem>()
    private val shopFilterPacks = mutableListOf<FilterPack>()

    /**
     * Package ids of filter packs preloaded in the APK asset folder
     */
    @Suppress("SpellCheckingInspection")
    private val preloadedFilterPackageIdsList = listOf(
        "beach2019",
        "fp_2",
        "fp_3",
        "fp_4",
        "fp_7",
        "japan2019",
        "Original",
        "premium_filter_pack_1",
        "premium_filter_pack_june2018_1",
        "premium_filter_pack_june2018_2",
        "premium_filter_pack_june2018_3",
        "premium_filter_pack_june2018_4",
        "Premium2",
        "Premium3",
        "Premium4",
        "Premium5",
        "Premium6",
        "Premium7",
        "Premium8",
        "Premium9",
        "Premium10",
        "Premium11",
        "Premium12",
        "Premium13",
        "Premium14",
        "Premium15",
        "Premium16",
        "Premium17",
        "Premium18",
        "Premium19",
        "tealdream2019",
        "ultra2019",
        "vietnam2019",
        "moody2019",
        "y2020",
        "peach2020"
    )

    private val filterIdIndexMap = hashMapOf<String, Int>()
    /**
     * updateFilterIdIndexMap replaces this with a copy, so it never shares entries with
     * filterIdIndexMap.
     */
    private var downloadedFilterIdIndexMap = hashMapOf<String, Int>()

    /**
     * This is the last index handed out; clearFilterIdIndexMap does not reset it, so indexes keep
     * rising after a clear.
     */
    private var uniqueLutIndexId = 0

    /**
     * Example: on an empty map, "a" gets 1 and "b" gets 2. Asking for "a" again finds 1, which is
     * not equal to the counter 2, so nothing is stored and 1 is returned.
     */
    fun addLUTElement(lutId: String): Int {
        val lutIndex = filterIdIndexMap[lutId] ?: ++uniqueLutIndexId

        // True for a fresh index. It is also true when the id is the most recently added one,
        // which simply rewrites the same value.
        if (lutIndex == uniqueLutIndexId) {
            filterIdIndexMap[lutId] = uniqueLutIndexId
        }

        return lutIndex
    }

    internal fun clearFilterIdIndexMap() {
        filterIdIndexMap.clear()
    }

    /**
     * The search is linear over every pack's filterItemList, and the first matching id wins. The
     * relative path has the form "<packageId>/<filterId>.is".
     */
    fun getFilterFileUri(context: Context, filterId: String): Uri {
        Timber.d("Filter id: $filterId")
        var fileName = ""
        var packId = ""
        var filterUri = Uri.EMPTY

        val filterItems = mutableListOf<FilterItem>()
        PackageManager.filterPacks.forEach {
            filterItems.addAll(it.filterItemList)
        }

        for (item in filterItems) {
            if (item.id == filterId) {
                packId = item.packageId
                fileName = "${item.packageId}${File.separator}${filterId}${FileFormat.IS.extension}"

                break
            }
        }

        // An unknown id returns Uri.EMPTY. A parsing exception below also leaves Uri.EMPTY.
        if (fileName.isEmpty()) return filterUri

        try {
            filterUri = if (isPreloadedFilterPack(packId))
                Uri.parse("file:///android_asset/$FILTER_ASSETS_DIR_NAME${File.separator}$fileName")
            else
                Uri.fromFile(File(FileUtils.getFiltersDir(context) + fileName))
        } catch (e: Exception) {
            Timber.e(e)
        }

        return filterUri
    }

    fun getFilterInputStream(context: Context, filterId: String): InputStream? {
        val filterUri = getFilterFileUri(context, filterId)
        var inputStream: InputStream? = null

        try {
            inputStream = if (filterUri.toString().startsWith("file:///android_asset/"))
                context.assets.open(filterUri.toString().substring(22))
            else
                context.contentResolver.openInputStream(filterUri)
        } catch (e: IOException) {
            // Only IOException is caught; in that case null is returned.
            Timber.e(e)
        }

        return inputStream
    }

    /**
     * This must run before packages are parsed, or the filter lists stay empty. EventBus throws if
     * the same subscriber is registered twice.
     */
    fun init() {
        EventBus.getDefault().register(this)
    }

    /** A filter of a paid pack stays locked until the subscription is bought. */
    fun isFilterLocked(context: Context, filterId: String): Boolean =
        !Preferences.hasSubscriptionPurchased(context) && shopFilterPacks.any { pack -> pack.filterItemList.any { it.id == filterId } }

    /**
     * The match is exact and case-sensitive. FileSaveManager also uses this check to skip bundled
     * packs when counting files on disk.
     */
    fun isPreloadedFilterPack(packageId: String): Boolean {
        return preloadedFilterPackageIdsList.contains(packageId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPackagesParsedEvent(event: PackagesParsedEvent) {
        // Clearing first means each event fully replaces the lists instead of appending
        // duplicates.
        defaultFilters.clear()
        shopFilterPacks.clear()

        for (pack in PackageManager.filterPacks) {
            if (pack.isPaid) {
                shopFilterPacks.add(pack)
            } else {
                defaultFilters.addAll(pack.filterList)
            }
        }

        onFiltersLoaded.postValue(Unit)
    }

    /**
     * Runs once, on first access to the object.
     */
    init {
        Timber.d("init()")
    }

    /**
     * Takes a snapshot, so later addLUTElement calls do not change it.
     */
    internal fun updateFilterIdIndexMap() {
        downloadedFilterIdIndexMap = HashMap(filterIdIndexMap)
    }
}
