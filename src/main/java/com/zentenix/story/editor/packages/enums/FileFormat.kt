/*
 * Pairs each file format with its extension, leading dot included, for building file names.
 */
package com.zentenix.story.editor.packages.enums

enum class FileFormat(val extension: String) {
    PNG(".png"),
    WEBP(".webp"),
    JPG(".jpg"),
    IS(".is"),
    OTF(".otf"),
    TTF(".ttf"),
}
