/*
 * Builds a filter pack from its JSON. Each item becomes a FilterItem that is available when the
 * pack is purchased or free, and that records its index in the pack.
 */
package com.zentenix.story.editor.packages.models.packs

import android.content.Context
import com.google.gson.JsonObject
import com.zentenix.story.editor.packages.managers.FilterManager
import com.zentenix.story.editor.packages.models.items.FilterItem

class FilterPack(context: Context, jsonObject: JsonObject) : AssetPack(jsonObject) {

    val isPurchased: Boolean = jsonObject.getBoolean(KEY_IS_PURCHASED)

    val filterItemList: List<FilterItem> = jsonObject.getItems().mapIndexed { index, item ->
        val id = item.getString(KEY_ITEM_ID)!!
        FilterItem(
            id,
            item.getString(KEY_ITEM_TITLE) ?: id,
            item.getColor(),
            isPurchased || !isPaid,
            packageId,
            index,
            true,
            FilterManager.addLUTElement(id)
        )
    }

    /**
     * Recomputed on each access, keeping only the items whose isEnabled is true.
     */
    val filterList: List<FilterItem>
        get() = filterItemList.filter { it.isEnabled }
}
