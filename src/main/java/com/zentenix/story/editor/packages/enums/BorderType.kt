/*
 * Names three border kinds as plain constants that carry no extra data.
 */
package com.zentenix.story.editor.packages.enums

enum class BorderType {
    PHOTO, COLOR, IMAGE
}
