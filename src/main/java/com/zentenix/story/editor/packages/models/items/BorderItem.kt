/*
 * Border asset item that adds the border image path and its thumbnail path.
 */
package com.zentenix.story.editor.packages.models.items

class BorderItem(
    id: String, title: String, colorId: Int,
    val borderItemPath: String, val thumbnailPath: String
) : AssetItem(id, title, colorId)
