/*
 * Base for items with purchase state, adding a package id and a position on top of AssetItem.
 */
package com.zentenix.story.editor.packages.models.items

abstract class PurchasableItem(
    id: String,
    title: String,
    colorId: Int,
    val isPurchased: Boolean,
    val packageId: String,
    val position: Int
) : AssetItem(id, title, colorId)
