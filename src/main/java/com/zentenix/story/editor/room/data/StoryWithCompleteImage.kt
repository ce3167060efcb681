/*
 * Room result that embeds a Story and loads its images by story_id. Setting entity to Image lets
 * Room build each image row as a CompleteImage with its own nested relations.
 */
package com.zentenix.story.editor.room.data

import androidx.room.Embedded
import androidx.room.Relation
import com.zentenix.story.editor.room.entities.Image
import com.zentenix.story.editor.room.entities.Story

class StoryWithCompleteImage(
    @Embedded
    val story: Story,

    @Relation(
        entity = Image::class,
        parentColumn = "id",
        entityColumn = "story_id"
    )
    val completeImages: List<CompleteImage>
)
