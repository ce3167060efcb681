/*
 * Room result that embeds an Image's columns directly and loads every Adjustment whose image_id
 * equals that image's id; the list may be empty.
 */
package com.zentenix.story.editor.room.data

import androidx.room.Embedded
import androidx.room.Relation
import com.zentenix.story.editor.room.entities.Adjustment
import com.zentenix.story.editor.room.entities.Image

class ImageWithAdjustments(

    @Embedded
    val image: Image,

    @Relation(
        parentColumn = "id",
        entityColumn = "image_id"
    )
    val adjustments: List<Adjustment>

)
