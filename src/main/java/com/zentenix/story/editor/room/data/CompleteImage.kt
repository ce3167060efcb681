/*
 * Room result that pairs an image and its adjustments with the Filter row whose image_id equals
 * the image's id.
 */
package com.zentenix.story.editor.room.data

import androidx.room.Embedded
import androidx.room.Relation
import com.zentenix.story.editor.room.entities.Filter

class CompleteImage(
    @Embedded
    val imageWithAdjustments: ImageWithAdjustments,

    @Relation(
        parentColumn = "id",
        entityColumn = "image_id"
    )
    val filter: Filter
)
