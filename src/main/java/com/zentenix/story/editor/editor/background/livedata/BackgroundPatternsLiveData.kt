/*
 * Keeps the editor's list of background pattern groups and refreshes it from four sources.
 * Whenever the package manager reports an update, each border pack becomes a group item. Setting
 * loadPatternGroupItemsTrigger to a pack loads that pack's pattern items, attaches them to the
 * matching group and selects it. A finished pack download feeds that same trigger, and download
 * progress is written into the matching group. Item or progress events that arrive before any
 * group list exists set the value to null.
 */
package com.zentenix.story.editor.editor.background.livedata

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zentenix.story.editor.R
import com.zentenix.story.editor.editor.background.BackgroundPatternGroupAdapter
import com.zentenix.story.editor.editor.background.BackgroundPatternItemsAdapter
import com.zentenix.story.editor.packages.download.BaseSaveDownloadUtil
import com.zentenix.story.editor.packages.managers.PackageManager
import com.zentenix.story.editor.packages.managers.PatternsManager
import com.zentenix.story.editor.packages.models.packs.BorderPack
import com.zentenix.story.editor.util.map
import com.obtano.mosaique.core.util.ObservableSelectedPool

class BackgroundPatternsLiveData private constructor(
    context: Context,
    groupSelectedPool: ObservableSelectedPool,
    groupItemSelectedPool: ObservableSelectedPool,
    patternsManager: PatternsManager,
    packageManager: PackageManager,
    saveDownloadUtil: BaseSaveDownloadUtil
) : MediatorLiveData<List<BackgroundPatternGroupAdapter.Item>>() {

    /**
     * In init, each pack reported here as downloaded is pushed into loadPatternGroupItemsTrigger,
     * so its items appear without a separate request.
     */
    private val onPatternPackDownloadSuccess: MutableLiveData<BorderPack> = saveDownloadUtil.isBorderPackDownloaded
    /**
     * Public so callers can observe progress directly. It is also a source of this mediator, which
     * updates the group whose packageId equals the pair's first value.
     */
    val downloadProgress = saveDownloadUtil.downloadProgress

    /**
     * All six setters must be called before build, because each field is lateinit and reading an
     * unset one throws. Each setter runs its lambda at once and stores the result.
     */
    class Builder {
        private lateinit var packageManager: PackageManager
        private lateinit var patternsManager: PatternsManager
        private lateinit var context: Context
        private lateinit var groupSelectedPool: ObservableSelectedPool
        private lateinit var groupItemSelectedPool: ObservableSelectedPool
        private lateinit var saveDownloadUtil: BaseSaveDownloadUtil

        fun packageManager(block: () -> PackageManager) = apply {
            this.packageManager = block()
        }

        fun patternsManager(block: () -> PatternsManager) = apply {
            this.patternsManager = block()
        }

        fun context(block: () -> Context) = apply {
            this.context = block()
        }

        fun groupSelectedPool(block: () -> ObservableSelectedPool) = apply {
            this.groupSelectedPool = block()
        }

        fun groupItemSelectedPool(block: () -> ObservableSelectedPool) = apply {
            this.groupItemSelectedPool = block()
        }

        fun saveDownloadUtil(block: () -> BaseSaveDownloadUtil) = apply {
            this.saveDownloadUtil = block()
        }

        fun build(): BackgroundPatternsLiveData {
            return BackgroundPatternsLiveData(
                context,
                groupSelectedPool,
                groupItemSelectedPool,
                patternsManager,
                packageManager,
                saveDownloadUtil
            )
        }
    }

    internal val loadPatternGroupItemsTrigger = MutableLiveData<BorderPack>()

    /**
     * The pack is paired with its item list so the matching group can be found later. Item ids are
     * hash codes of the border item path, and the closing entry uses the close layout's resource
     * id as its id.
     */
    private val backgroundPatternItems = loadPatternGroupItemsTrigger.map {
        return@map it to patternsManager.getBorderPackItemsByPack(context, it).map { patternItem ->
            BackgroundPatternItemsAdapter.Item(
                id = patternItem.borderItemPath.hashCode(),
                borderItemPath = patternItem.borderItemPath,
                thumbnailUrl = patternItem.thumbnailPath,
                selected = groupItemSelectedPool.newItem()
            )
        }.toMutableList().apply {
            // trailing entry that closes the pattern list
            add(
                BackgroundPatternItemsAdapter.Item(
                    id = R.layout.item_editor_pattern_close,
                    selected = groupItemSelectedPool.newItem()
                )
            )
        }
    }

    /**
     * This throws if any border pack has a null packageId or thumbnailUrl. The group id is the
     * packageId's hash code, which is the value the item handler matches on.
     */
    private val backgroundPatternGroups = packageManager.onPackagesUpdated.map {
        packageManager.borderPacks.map {
            BackgroundPatternGroupAdapter.Item(
                id = it.packageId.hashCode(),
                packageId = it.packageId!!,
                thumbnailUrl = it.thumbnailUrl!!,
                selected = groupSelectedPool.newItem()
            )
        }
    }

    init {
        addSource(backgroundPatternGroups) {
            value = it
        }
        // Example: items for pack "p" go to the group whose id is "p".hashCode(). If no group
        // matches, the list is left as it is but still emitted again.
        addSource(backgroundPatternItems) { (borderPack, patternItems) ->
            value?.let {
                val group = it.firstOrNull { it.id == borderPack.packageId.hashCode() }
                group?.apply {
                    this.patternItems.set(patternItems)
                    selected.set(true)
                }
                // The list object is the same one, so assigning it again notifies observers of the
                // changes made in place.
                value = it
            } ?: run {
                value = null
            }
        }
        addSource(onPatternPackDownloadSuccess) {
            loadPatternGroupItemsTrigger.value = it
        }
        addSource(downloadProgress) { progress ->
            value?.let {
                val group = it.firstOrNull { group -> group.packageId == progress.first }
                group?.downloadProgress?.set((if (progress.second >= 99) 0 else progress.second).toFloat())
                value = it
            } ?: run {
                value = null
            }
        }
    }

}
