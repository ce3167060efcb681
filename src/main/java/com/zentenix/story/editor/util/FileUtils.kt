package com.zentenix.story.editor.util

import android.content.Context
import com.zentenix.story.editor.packages.managers.FileSaveManager
import com.zentenix.story.editor.packages.managers.FilterManager
import java.io.File

/**
 * getStoriesDir creates its folder on every call; getFiltersDir only builds the path and creates
 * nothing.
 */
object FileUtils {

    /** The folder of the rendered story images. */
    fun getStoriesDir(context: Context): String =
        File(context.filesDir, FileSaveManager.STORIES_FOLDER_NAME).apply { mkdirs() }.absolutePath

    /** The folder of the downloaded filter packs, ending with a separator. */
    fun getFiltersDir(context: Context): String =
        context.filesDir.absolutePath + File.separator + FilterManager.FILTER_FILES_DIR_NAME + File.separator
}
