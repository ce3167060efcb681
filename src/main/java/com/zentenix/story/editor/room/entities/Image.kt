/*
 * Room entity for an image placed in a story, holding its position, rotation, scale and a nullable
 * path. Its rows are deleted when their story is deleted, and adjustment and filter rows cascade
 * from it in turn.
 */
package com.zentenix.story.editor.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "image",
    foreignKeys = [ForeignKey(
        entity = Story::class,
        parentColumns = ["id"],
        childColumns = ["story_id"],
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * The defaults describe an image at 0,0 with no rotation and scale 1. storyId and path have no
 * default and must always be passed.
 */
data class Image(

    @ColumnInfo(name = "story_id")
    var storyId: Long,

    @ColumnInfo(name = "x_position")
    var xPosition: Float = 0f,

    @ColumnInfo(name = "y_position")
    var yPosition: Float = 0f,

    var rotation: Float = 0f,

    var scale: Float = 1F,

    var path: String?

) {

    /**
     * Room autogenerates this when it is left at 0, and ImageDao.insertImage returns the assigned
     * value.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
