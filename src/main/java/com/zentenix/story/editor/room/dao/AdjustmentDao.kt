/*
 * Room DAO that inserts a batch of Adjustment rows and aborts, rather than replacing, when a row
 * conflicts.
 */
package com.zentenix.story.editor.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.zentenix.story.editor.room.entities.Adjustment

@Dao
interface AdjustmentDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertAdjustments(adjustments: List<Adjustment>)

}
