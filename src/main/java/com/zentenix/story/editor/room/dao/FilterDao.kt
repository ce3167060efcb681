/*
 * Room DAO that inserts one Filter row; a conflicting key aborts the insert instead of replacing
 * the row.
 */
package com.zentenix.story.editor.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.zentenix.story.editor.room.entities.Filter

@Dao
interface FilterDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertFilter(filter: Filter)

}
