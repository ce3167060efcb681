/*
 * Room DAO for the story table. It inserts or replaces a story, loads one story with its images,
 * adjustments, filters and texts, observes the list of all stories and deletes a story by id.
 */
package com.zentenix.story.editor.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zentenix.story.editor.room.data.CompleteStory
import com.zentenix.story.editor.room.entities.Story

@Dao
interface StoryDao {

    /**
     * Returns the row id; a story with an existing id overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStory(story: Story): Long

    /**
     * The transaction keeps the story select and the nested relation queries consistent. The
     * result is null when no row has storyId.
     */
    @Transaction
    @Query("SELECT * FROM story WHERE id = :storyId")
    fun getStory(storyId: Long): CompleteStory?

    @Query("SELECT * FROM story")
    fun getAllStories(): LiveData<List<Story>>

    /**
     * The cascading foreign keys make this also delete the story's images, along with their
     * adjustments and filters.
     */
    @Query("DELETE FROM story WHERE id = :storyId")
    fun deleteStory(storyId: Long)

}
