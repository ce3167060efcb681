/*
 * Stores each text element of a story as a row in table "texts", with its position, size,
 * rotation, styling and content.
 */
package com.zentenix.story.editor.room.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Each text must reference an existing story id, and deleting that story deletes its texts too.
 */
@Entity(
    tableName = "texts",
    foreignKeys = [ForeignKey(
        entity = Story::class,
        parentColumns = ["id"],
        childColumns = ["storyId"],
        onDelete = ForeignKey.CASCADE
    )]
)
data class Text(
    var storyId: Long,
    var xPosition: Float = 0f,
    var yPosition: Float = 0f,
    var width: Int,
    var height: Int,
    var rotation: Float = 0f,
    var shapeType: String?,
    var text: String,
    var typefacePath: String,
    var textColor: Int,
    var backgroundColor: Int,
    var lineSpacing: Float,
    var characterSpacing: Float,
    var alpha: Float = 1f,
    var isNew: Boolean = false
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
