/*
 * Keeps a process-wide registry of border packs and decides their tray order and where their image
 * files live. init registers the object on the default EventBus and adds the built-in photo and
 * color packs as special, unlocked tray entries. Each later PackagesParsedEvent rebuilds the free
 * and premium id lists from PackageManager.borderPacks. Every pack is stored in allBorderPackMap
 * by packageId, but only packs flagged for the tray go into the id lists, and
 * getAvailableBorderPacks reads both to build the ordered list. Path helpers map a pack either to
 * a bundled asset folder or to a folder under the app's files directory.
 */
package com.zentenix.story.editor.packages.managers

import android.content.Context
import com.zentenix.story.editor.R
import com.zentenix.story.editor.packages.enums.BorderType
import com.zentenix.story.editor.packages.enums.FileFormat
import com.zentenix.story.editor.packages.events.PackagesParsedEvent
import com.zentenix.story.editor.packages.models.items.BorderItem
import com.zentenix.story.editor.packages.models.packs.BorderPack
import com.zentenix.story.editor.util.Preferences
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object PatternsManager {
    const val BORDER_FILES_DIR_NAME = "borders"
    private const val PHOTO_BORDER_PACK_KEY = "photo_border_pack"
    private const val COLOR_BORDER_PACK_KEY = "color_border_pack"
    private const val COLOR_COVER_IMAGE_PATH = "Borders/Thumbnails/Tray/bordercover_color.png"
    private const val BORDER_ASSETS_DIR_NAME = "Borders"
    private const val ASSET_PATH = "/android_asset/"

    /**
     * Insertion-ordered store of every known pack by packageId; a later pack with the same id
     * replaces the earlier one.
     */
    private val allBorderPackMap: MutableMap<String, BorderPack> = LinkedHashMap()
    /**
     * Ids of the tray packs added at init; unlike the other two lists, the parsed-packages event
     * never clears this one.
     */
    private val specialBorderIds: MutableList<String> = ArrayList()
    private val premiumBorderIds: MutableList<String> = ArrayList()
    private val freeBorderIds: MutableList<String> = ArrayList()


    private const val WOOD_BORDER_PACK_NAME = "Wood"
    private const val BW_BORDER_PACK_NAME = "BW"


    // region init
    fun init(context: Context){
        EventBus.getDefault().register(this)
        loadSpecialPacks(context)
    }

    private fun loadSpecialPacks(context: Context) {
        BorderPack(PHOTO_BORDER_PACK_KEY, context.getString(R.string.border_photo_item_title)).run {
            borderType = BorderType.PHOTO
            isShouldDisplayOnTray = true
            unlocked = true
            updateBorderInventory(this, true)
        }
        BorderPack(COLOR_BORDER_PACK_KEY, context.getString(R.string.border_color_item_title)).run {
            thumbnailUrl = ASSET_PATH + COLOR_COVER_IMAGE_PATH
            borderType = BorderType.COLOR
            isShouldDisplayOnTray = true
            unlocked = true
            updateBorderInventory(this, true)
        }
    }

    // endregion

    private fun updateBorderInventory(borderPack: BorderPack, isSpecialItem: Boolean) {
        allBorderPackMap[borderPack.packageId] = borderPack
        // Packs not flagged for the tray can still be found by id but never appear in
        // getAvailableBorderPacks.
        if (borderPack.isShouldDisplayOnTray) {
            when {
                isSpecialItem -> specialBorderIds.add(borderPack.packageId)
                borderPack.isPaid -> premiumBorderIds.add(borderPack.packageId)
                else -> freeBorderIds.add(borderPack.packageId)
            }
        }
    }

    /**
     * Special packs come first. Subscribers then see premium before free, and everyone else sees
     * free before premium. Only the premium and free packs are filtered on isActive.
     */
    fun getAvailableBorderPacks(context: Context): List<BorderPack> {
        val orderedBorderPacks: MutableList<BorderPack> = ArrayList()
        // special packs always come first
        for (borderId in specialBorderIds) {
            if (allBorderPackMap.containsKey(borderId)) {
                orderedBorderPacks.add(allBorderPackMap[borderId]!!)
            }
        }
        if(Preferences.hasSubscriptionPurchased(context)){
            addPremiumBorderPacks(orderedBorderPacks)
            addFreeBorderPacks(orderedBorderPacks)
        } else {
            addFreeBorderPacks(orderedBorderPacks)
            addPremiumBorderPacks(orderedBorderPacks)
        }
        return orderedBorderPacks
    }

    private fun addBorderPack(packId: String, borderPackList: MutableList<BorderPack>) {
        val borderPack = getBorderPackByPackId(packId)
        if (borderPack != null) {
            borderPack.run { if (isActive){
                borderPackList.add(this)
            } }
        }
    }

    private fun addFreeBorderPacks(borderPackList: MutableList<BorderPack>) {
        for (borderId in freeBorderIds) {
            addBorderPack(borderId, borderPackList)
        }
    }

    private fun addPremiumBorderPacks(borderPackList: MutableList<BorderPack>) {
        for (borderId in premiumBorderIds) {
            addBorderPack(borderId, borderPackList)
        }
    }

    fun unlockBorder(borderPack: BorderPack?) {
        // A null pack gives a null key, so the lookup finds nothing and the call does nothing;
        // only the instance stored in the map is changed.
        val borderPackFromMap = allBorderPackMap[borderPack?.packageId]
        borderPackFromMap?.unlocked = true
    }

    fun getBorderPackByPackId(packId: String): BorderPack? {
        return allBorderPackMap[packId]
    }

    fun isWoodBorderPack(packageId: String): Boolean {
        // compareTo returning 0 means an exact, case-sensitive match with the pack name.
        return WOOD_BORDER_PACK_NAME.compareTo(packageId) == 0
    }

    fun isBWBorderPack(packageId: String): Boolean {
        return BW_BORDER_PACK_NAME.compareTo(packageId) == 0
    }

    fun isBorderPackDownloaded(context: Context, borderPack: BorderPack): Boolean {
        val borderFolderDir = File(getLocalPathToPackDir(context, borderPack))
        // A pack counts as downloaded only when its folder exists and lists at least one entry.
        return borderFolderDir.isDirectory && !borderFolderDir.listFiles().isNullOrEmpty()
    }

    /**
     * For pack Wood and index 3, the name is Wood_Pack_3 plus the JPG extension, placed under
     * /android_asset/Borders/Wood.
     */
    fun getPathToBorderItem(context: Context, borderPack: BorderPack, index: Int): String {
        val borderFileName =
            "${borderPack.packageId}_Pack_$index${FileFormat.JPG.extension}"
        return getLocalPathToPackDir(context, borderPack) + File.separator + borderFileName
    }

    fun getBorderPackItemsByPack(context: Context, borderPack: BorderPack): List<BorderItem> {
        // Indices run from 1 to itemCount - 1, so an itemCount of 5 yields four items and an
        // itemCount of 1 or less yields none. The full path serves as both the id and the item
        // path.
        return (1 until borderPack.itemCount).map { i: Int ->
            val pathToBorder = getPathToBorderItem(context, borderPack, i)
            BorderItem(
                pathToBorder, borderPack.displayName ?: "", 0,
                pathToBorder, getPathToThumbnail(context, borderPack, i)
            )
        }
    }

    private fun getPathToThumbnail(context: Context, borderPack: BorderPack, i: Int): String {
        val borderName =
            "${borderPack.packageId}_Pack_${i}_Thumb${FileFormat.JPG.extension}"
        return getLocalPathToPackDir(context, borderPack) + File.separator + borderName
    }

    private fun getLocalPathToPackDir(context: Context, borderPack: BorderPack): String {
        val packId = borderPack.packageId
        // Only the BW and Wood packs resolve to the bundled asset folder; every other id resolves
        // to filesDir/borders/<id>.
        return if (isBWBorderPack(packId) || isWoodBorderPack(packId)) {
            ASSET_PATH + BORDER_ASSETS_DIR_NAME + File.separator + packId
        } else {
            "${context.filesDir.absolutePath}${File.separator}$BORDER_FILES_DIR_NAME${File.separator}${packId}"
        }
    }

    /**
     * Delivered on the main thread. Clearing the lists first stops repeated events from adding an
     * id twice, while special ids are kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPackagesParsedEvent(event: PackagesParsedEvent) {
        freeBorderIds.clear()
        premiumBorderIds.clear()
        for (borderPack in PackageManager.borderPacks) {
            updateBorderInventory(borderPack, false)
        }
    }
}
