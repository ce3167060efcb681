/*
 * Purchasable font item that adds a path defaulting to empty; name becomes the base title.
 */
package com.zentenix.story.editor.packages.models.items

class FontItem(
    id: String,
    name: String,
    val path: String = "",
    isPurchased: Boolean,
    colorId: Int,
    packageId: String,
    position: Int,
) : PurchasableItem(id, name, colorId, isPurchased, packageId, position)
