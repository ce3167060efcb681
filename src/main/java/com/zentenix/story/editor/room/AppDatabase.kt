/*
 * Declares the Room database over five entities (stories, images, adjustments, filters and texts)
 * and exposes five DAOs, whose implementations Room generates. The schema stays at version 1 and
 * is not exported.
 */
package com.zentenix.story.editor.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zentenix.story.editor.room.dao.AdjustmentDao
import com.zentenix.story.editor.room.dao.FilterDao
import com.zentenix.story.editor.room.dao.ImageDao
import com.zentenix.story.editor.room.dao.StoryDao
import com.zentenix.story.editor.room.dao.TextDao
import com.zentenix.story.editor.room.entities.Adjustment
import com.zentenix.story.editor.room.entities.Filter
import com.zentenix.story.editor.room.entities.Image
import com.zentenix.story.editor.room.entities.Story
import com.zentenix.story.editor.room.entities.Text

/**
 * Room checks this version against the database on the device, so a schema change has to raise it.
 */
@Database(
    entities = [Story::class, Image::class, Adjustment::class, Filter::class, Text::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun storyDao(): StoryDao

    abstract fun imageDao(): ImageDao

    abstract fun adjustmentDao(): AdjustmentDao

    abstract fun filterDao(): FilterDao

    abstract fun textDao(): TextDao
}
