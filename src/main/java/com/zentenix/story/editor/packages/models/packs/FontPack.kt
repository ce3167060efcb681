package com.zentenix.story.editor.packages.models.packs

import android.content.Context
import com.google.gson.JsonObject
import com.zentenix.story.editor.packages.managers.FontManager
import com.zentenix.story.editor.packages.models.items.FontItem

class FontPack : AssetPack {

    var fontItemList: MutableList<FontItem>

    /** A pack of the content configuration, its fonts on the device or in the assets. */
    constructor(context: Context, jsonObject: JsonObject) : super(jsonObject) {
        val isPurchased = jsonObject.getBoolean(KEY_IS_PURCHASED)
        fontItemList = jsonObject.getItems().mapIndexed { index, item ->
            val id = item.getString(KEY_ITEM_ID)!!
            // Items are numbered on from the pack's position: a pack at 10 with three fonts gives
            // 10, 11 and 12.
            FontItem(
                id,
                item.getString(KEY_ITEM_TITLE) ?: id,
                FontManager.getFontPath(context, id, packageId),
                isPurchased || !isPaid,
                item.getColor(),
                packageId,
                position + index
            )
        }.toMutableList()
    }

    /** The pack of the fonts found in the assets without a pack of their own. */
    constructor(context: Context, fontItemList: MutableList<FontItem>) :
            super(FontManager.UNTRACKED_FONTS_ASSETS_DIR_NAME, itemCount = fontItemList.size) {
        // Only the id and item count are set. The rest keep their defaults, so this pack has no
        // name, is free and is active.
        this.fontItemList = fontItemList
    }
}
