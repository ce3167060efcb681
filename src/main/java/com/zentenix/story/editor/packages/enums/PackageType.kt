/*
 * Gives each package kind a lowercase label, which toString returns instead of the constant's
 * name.
 */
package com.zentenix.story.editor.packages.enums

enum class PackageType(private val packageType: String) {
    BORDER("background"),
    FILTER("filter"),
    FONT("text");

    override fun toString() = packageType
}
