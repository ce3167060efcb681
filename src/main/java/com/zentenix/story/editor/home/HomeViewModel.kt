/*
 * Exposes the home grid items as LiveData, built from the stories table. Each time the table
 * changes, one Story item is made per stored story, and the list is then padded with placeholder
 * items. getStoriesFromDb must be called with a lifecycle owner, because the observer is bound to
 * it, and it also starts a one-off import of image files left in the stories directory.
 */
package com.zentenix.story.editor.home

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zentenix.story.editor.room.AppDatabaseManager
import com.zentenix.story.editor.room.entities.Story
import com.zentenix.story.editor.util.FileUtils
import java.io.File
import java.util.Date

class HomeViewModel : ViewModel() {
  companion object {
    /**
     * The grid always shows at least this many cells, with empty placeholders filling any gap.
     */
    const val MIN_EMPTY_STORIES = 6
  }

  private val _items = MutableLiveData<List<HomeAdapter.Item>>()
  val items: LiveData<List<HomeAdapter.Item>> = _items

  fun getStoriesFromDb(context: Context, lifecycleOwner: LifecycleOwner) {
    // The observer runs again on every change to the stories table and rebuilds the whole list
    // each time, so items are never patched in place.
    AppDatabaseManager.getInstance(context).storyDao().getAllStories().observe(lifecycleOwner,
      {
        val stories = mutableListOf<HomeAdapter.Item>()
        // The grid index is the story's position in the query result, so it can change when
        // stories are added or removed.
        it.forEachIndexed { index, story ->
          stories.add(
            HomeAdapter.Item.Story(
              index,
              story.id,
              "${story.imageFilePath}${File.separator}${story.imageFileName}"
            )
          )
        }
        // A placeholder's index is its own position: with 2 stories, EmptyStory items 2 through 5
        // are added, which makes 6 items in all.
        while (stories.size < MIN_EMPTY_STORIES) stories.add(HomeAdapter.Item.EmptyStory(stories.size))
        // postValue is used so the value can be set whether or not the observer runs on the main
        // thread.
        _items.postValue(stories)
      }
    )
    handleBackwardCompatibility(context)
  }

  // Registers image files already in the stories directory when no database exists yet
  private fun handleBackwardCompatibility(context: Context) {
    // This runs on a plain background thread because it reads the file system and inserts rows.
    Thread {
      if (!File(context.getDatabasePath(AppDatabaseManager.DB_NAME).path).exists()) {
        // listFiles returns null when the directory is missing or unreadable, and in that case
        // nothing is imported. Files are sorted by path, so rows are inserted in name order.
        File(FileUtils.getStoriesDir(context)).listFiles()?.sorted()?.filter {
          it.isFile && (it.extension.equals("jpg", ignoreCase = true) || it.extension.equals("png", ignoreCase = true))
        }?.forEach {
          AppDatabaseManager.getInstance(context).storyDao().insertStory(
            Story(
              workingDirectory = "",
              jsonFileName = "",
              imageFilePath = it.path.substringBeforeLast("/"),
              imageFileName = it.path.substringAfterLast("/"),
              backgroundColor = -1,
              backgroundImage = Uri.EMPTY.toString(),
              creationDate = Date().time
            )
          )
        }
      }
    }.start()
  }
}
