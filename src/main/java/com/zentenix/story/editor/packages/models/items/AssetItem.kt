/*
 * Base item holding an id, title and color id, which default to empty strings and -1.
 */
package com.zentenix.story.editor.packages.models.items

abstract class AssetItem(
    val id: String = "", val title: String = "", val colorId: Int = -1
)
