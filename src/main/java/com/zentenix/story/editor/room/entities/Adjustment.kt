/*
 * Room entity for a named level setting attached to one image row. Deleting the image removes its
 * adjustments through the cascading foreign key.
 */
package com.zentenix.story.editor.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "adjustment",
    foreignKeys = [ForeignKey(
        entity = Image::class,
        parentColumns = ["id"],
        childColumns = ["image_id"],
        onDelete = ForeignKey.CASCADE
    )]
)
data class Adjustment(

    @ColumnInfo(name = "image_id")
    var imageId: Long,

    var name: String,

    var level: Int = 0

) {
    /**
     * Declared outside the constructor, so callers pass only imageId, name and level, and equals
     * and copy ignore it. Leaving it at 0 lets Room assign the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
