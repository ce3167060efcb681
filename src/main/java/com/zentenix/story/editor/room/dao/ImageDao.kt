/*
 * Room DAO that inserts one Image row, aborts on conflict and returns the new row id.
 */
package com.zentenix.story.editor.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.zentenix.story.editor.room.entities.Image

@Dao
interface ImageDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertImage(image: Image): Long

}
