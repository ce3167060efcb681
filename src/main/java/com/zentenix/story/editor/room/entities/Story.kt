/*
 * One Room row of table "story", holding file locations, background settings and a creation date.
 */
package com.zentenix.story.editor.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "story")
data class Story(
    var workingDirectory: String,
    var jsonFileName: String,
    var backgroundColor: Int,
    var backgroundImage: String,
    var imageFileName: String,
    var imageFilePath: String,
    var creationDate: Long
) {
    /**
     * Left at 0 so Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
