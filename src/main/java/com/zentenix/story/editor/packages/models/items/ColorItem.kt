/*
 * Color asset as a data class whose private constructor properties feed the base item's fields.
 */
package com.zentenix.story.editor.packages.models.items

data class ColorItem(
    private val _id: String,
    private val _title: String,
    private val _colorId: Int
) : AssetItem(_id, _title, _colorId)
