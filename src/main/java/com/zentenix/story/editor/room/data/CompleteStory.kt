/*
 * Room result that combines a story and its images with every Text row whose storyId column equals
 * the story's id.
 */
package com.zentenix.story.editor.room.data

import androidx.room.Embedded
import androidx.room.Relation
import com.zentenix.story.editor.room.entities.Text

class CompleteStory(
    @Embedded
    val storyWithCompleteImage: StoryWithCompleteImage,

    @Relation(
        parentColumn = "id",
        entityColumn = "storyId"
    )
    val texts: List<Text>
)
