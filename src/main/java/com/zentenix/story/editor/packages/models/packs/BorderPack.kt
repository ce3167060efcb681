package com.zentenix.story.editor.packages.models.packs

import android.content.Context
import com.google.gson.JsonObject
import com.zentenix.story.editor.packages.enums.BorderType
import com.zentenix.story.editor.packages.managers.PatternsManager

class BorderPack : AssetPack {

    var borderType: BorderType = BorderType.IMAGE
    var isShouldDisplayOnTray: Boolean = true
    var unlocked: Boolean = false
    val isUnlocked get() = unlocked

    /** A pack of the content configuration: unlocked once its images are on the device or in the assets. */
    constructor(context: Context, jsonObject: JsonObject) : super(jsonObject) {
        // The BW and Wood packs count as unlocked even when not downloaded; the others only once
        // PatternsManager finds them downloaded.
        unlocked = PatternsManager.isBorderPackDownloaded(context, this) ||
                PatternsManager.isBWBorderPack(packageId) || PatternsManager.isWoodBorderPack(packageId)
    }

    /** A pack of the app's own (photo, colour). */
    constructor(packageId: String, displayName: String) : super(packageId, displayName)
}
