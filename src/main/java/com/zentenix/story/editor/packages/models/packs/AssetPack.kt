/*
 * Holds an asset pack's fields and builds them from a Gson JsonObject through forgiving readers in
 * the companion, which subclasses also use for their items. A missing or JSON-null value falls
 * back to a default: null for strings, 0 for ints, false for booleans (true for is_active) and
 * black for colours. package_id is the only required key.
 */
package com.zentenix.story.editor.packages.models.packs

import android.graphics.Color
import com.google.gson.JsonObject

/** A pack of assets (filters, fonts or borders) as the content configuration describes it. */
abstract class AssetPack(
    val packageId: String,
    val displayName: String? = null,
    val position: Int = 0,
    val itemCount: Int = 0,
    val zipUrl: String? = null,
    var thumbnailUrl: String? = null,
    val isPaid: Boolean = false,
    var isActive: Boolean = true
) {
    /**
     * package_id goes through !!, so a JSON object without it throws NullPointerException here.
     */
    constructor(jsonObject: JsonObject) : this(
        jsonObject.getString(KEY_PACKAGE_ID)!!,
        jsonObject.getString(KEY_DISPLAY_NAME),
        jsonObject.getInt(KEY_POSITION),
        jsonObject.getInt(KEY_ITEM_COUNT),
        jsonObject.getString(KEY_ZIP_URL),
        jsonObject.getString(KEY_THUMBNAIL_URL),
        jsonObject.getBoolean(KEY_IS_PAID),
        jsonObject.getBoolean(KEY_IS_ACTIVE, true)
    )

    companion object {
        private const val KEY_PACKAGE_ID = "package_id"
        private const val KEY_DISPLAY_NAME = "display_name"
        private const val KEY_POSITION = "position"
        private const val KEY_ITEM_COUNT = "item_count"
        private const val KEY_ZIP_URL = "zip_url"
        private const val KEY_THUMBNAIL_URL = "thumbnail_url"
        private const val KEY_IS_PAID = "is_paid"
        private const val KEY_IS_ACTIVE = "is_active"
        internal const val KEY_IS_PURCHASED = "is_purchased"
        internal const val KEY_ITEMS = "items"
        internal const val KEY_ITEM_ID = "id"
        internal const val KEY_ITEM_TITLE = "title"
        internal const val KEY_ITEM_COLOR = "color"

        // get returns null for an absent key and JsonNull for an explicit null; takeUnless turns
        // the second into null too, so both read as missing.
        internal fun JsonObject.getString(key: String): String? =
            get(key)?.takeUnless { it.isJsonNull }?.asString

        // Gson's asInt also parses a string primitive, so "3" reads as 3.
        internal fun JsonObject.getInt(key: String): Int = get(key)?.takeUnless { it.isJsonNull }?.asInt ?: 0

        internal fun JsonObject.getBoolean(key: String, default: Boolean = false): Boolean =
            get(key)?.takeUnless { it.isJsonNull }?.asBoolean ?: default

        /** The pack's items: id, title and thumbnail colour. */
        internal fun JsonObject.getItems(): List<JsonObject> =
            getAsJsonArray(KEY_ITEMS)?.map { it.asJsonObject } ?: emptyList()

        // The value works with or without a leading #; for example, "FF0000" becomes "#FF0000".
        // parseColor throws IllegalArgumentException on text it can't parse.
        internal fun JsonObject.getColor(): Int =
            getString(KEY_ITEM_COLOR)?.let { Color.parseColor(if (it.contains("#")) it else "#$it") } ?: Color.BLACK
    }
}
