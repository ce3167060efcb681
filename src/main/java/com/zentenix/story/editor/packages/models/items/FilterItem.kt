/*
 * Purchasable filter item that adds a mutable isEnabled flag and a fixed lutIndex, passing the
 * rest to PurchasableItem.
 */
package com.zentenix.story.editor.packages.models.items

class FilterItem(
    id: String,
    title: String,
    colorId: Int,
    isPurchased: Boolean,
    packageId: String,
    position: Int,
    var isEnabled: Boolean,
    val lutIndex: Int
) : PurchasableItem(id, title, colorId, isPurchased, packageId, position)
