/*
 * Room entity for one filter name and level attached to an image, deleted with the image by
 * cascade. Every constructor field has a default, so Filter() builds an empty filter with level
 * 100.
 */
package com.zentenix.story.editor.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "filter",
    foreignKeys = [ForeignKey(
        entity = Image::class,
        parentColumns = ["id"],
        childColumns = ["image_id"],
        onDelete = ForeignKey.CASCADE
    )]
)
data class Filter(

    @ColumnInfo(name = "image_id")
    var imageId: Long = 0,

    var name: String? = null,

    var level: Int = 100

) {

    /**
     * Kept out of the constructor, so equals ignores it. Leaving it at 0 lets Room generate the id
     * on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

}
