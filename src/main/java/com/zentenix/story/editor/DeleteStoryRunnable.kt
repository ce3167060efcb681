/*
 * Deletes one story row by id through the story DAO, meant to run off the calling thread.
 */
package com.zentenix.story.editor

import android.content.Context
import com.zentenix.story.editor.room.AppDatabaseManager

internal class DeleteStoryRunnable(private val context: Context, private val storyId: Long) : Runnable {
    override fun run() {
        AppDatabaseManager.getInstance(context).storyDao().deleteStory(storyId)
    }
}
