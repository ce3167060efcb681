/*
 * Builds the Room AppDatabase stored in the file DB_NAME once, on first request, and returns that
 * same instance from every later call.
 */
package com.zentenix.story.editor.room

import android.content.Context
import androidx.room.Room

object AppDatabaseManager {

    const val DB_NAME = "made.db"

    private var database: AppDatabase? = null

    fun getInstance(context: Context): AppDatabase {
        // Only the first call's context is used to build the database; later calls ignore their
        // context argument.
        if (database == null) {
            database = Room.databaseBuilder(context, AppDatabase::class.java, DB_NAME).build()
        }
        return database!!
    }

}
