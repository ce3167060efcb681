package com.zentenix.story.editor.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.zentenix.story.editor.room.entities.Text

@Dao
interface TextDao {

    /**
     * With ABORT, any conflict throws, and Room rolls back the whole list.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertTexts(texts: List<Text>)

}
