/*
 * Keeps a single editor view model for the screen and publishes it through LiveData, along with UI
 * events such as snackbar messages and keyboard state. Story loading and database deletion run on
 * newly started threads and report back with postValue. Saving and restoring pass that same editor
 * view model to DatabaseInteractor. Background choices keep image and color exclusive: setting one
 * resets the other.
 */
package com.zentenix.story.editor

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zentenix.story.editor.room.AppDatabaseManager
import com.zentenix.story.editor.room.data.CompleteStory
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorViewModel
import java.io.File
import timber.log.Timber

class MainViewModel : ViewModel() {

    private val dbInteractor: DatabaseInteractor = DatabaseInteractor()
    val mosaiqueEditorViewModel: MosaiqueEditorViewModel = MosaiqueEditorViewModel()
    /**
     * Starts out holding the shared editor view model, so observers receive it as soon as they
     * subscribe.
     */
    private val _renderEditorViewModelLiveData = MutableLiveData(mosaiqueEditorViewModel)
    private val _newTextEditorViewModelLiveData = MutableLiveData<MosaiqueEditorViewModel?>()
    /**
     * Starts at Uri.EMPTY, the value that selectBackgroundPhoto and resetEditorViewModel treat as
     * no photo chosen.
     */
    private val _backgroundPhotoSelected = MutableLiveData(Uri.EMPTY)
    private val _keyboardState = MutableLiveData<KeyboardAutoSizeContentListener.State>()
    val snackBarLiveData = MutableLiveData<Int>()
    val permissionRequestedLiveData = MutableLiveData<String>()
    val storyEditedLiveData = MutableLiveData<String>()
    val storySavedLiveData = MutableLiveData<Boolean>()
    val storyDeletedLiveData = MutableLiveData<String>()
    val editStoryErrorLiveData = MutableLiveData<String>()
    val showInAppReviewLiveData = MutableLiveData<Boolean>()
    val editorIsShownLiveData = MutableLiveData<Boolean>()
    val storyLiveData = MutableLiveData<CompleteStory>()
    var completeStory: CompleteStory? = null

    fun getBackgroundPhotoSelected(): LiveData<Uri> = _backgroundPhotoSelected

    fun getEditorViewModelLiveData(): LiveData<MosaiqueEditorViewModel> = _renderEditorViewModelLiveData

    fun getKeyboardState(): LiveData<KeyboardAutoSizeContentListener.State> = _keyboardState

    fun getNewTextEditorViewModelLiveData(): LiveData<MosaiqueEditorViewModel?> = _newTextEditorViewModelLiveData

    fun clearNewTextEditorViewModelLiveData() {
        // Uses setValue, so it must be called on the main thread.
        _newTextEditorViewModelLiveData.value = null
    }

    fun deleteStoryFromDb(context: Context, storyId: Long, storyPath: String?) {
        // The file is deleted synchronously on the caller's thread, and only the row removal moves
        // to a new thread. A null path skips the file step.
        storyPath?.let { File(it).delete() }
        Thread(DeleteStoryRunnable(context, storyId)).start()
    }

    fun editStory(context: Context, storyId: Long) {
        Thread(Runnable {
            try {
                val story = AppDatabaseManager.getInstance(context)
                        .storyDao()
                        .getStory(storyId)
                // A null result from getStory makes the !! throw NullPointerException, which the
                // catch below turns into an error event and a snackbar message. postValue is
                // needed because this runs off the main thread.
                storyLiveData.postValue(story!!)
            } catch (e: NullPointerException) {
                Timber.e(e)
                editStoryErrorLiveData.postValue("")
                snackBarLiveData.postValue(R.string.error_unable_to_edit_story)
            }
        }).start()
    }

    fun initSavedStory(completeStory: CompleteStory) {
        dbInteractor.initSavedStory(mosaiqueEditorViewModel, completeStory)
    }

    fun onKeyboardStateChanged(state: KeyboardAutoSizeContentListener.State) {
        _keyboardState.postValue(state)
    }

    /**
     * Does nothing when no image has this id; otherwise it clears that image's background.
     */
    fun removeImage(id: Int) = mosaiqueEditorViewModel.image(id)?.backgroundImage?.let { it.set(null) }

    fun requestNewTextEditorViewModel() {
        _newTextEditorViewModelLiveData.postValue(mosaiqueEditorViewModel)
    }

    fun resetEditorViewModel() {
        mosaiqueEditorViewModel.reset()
        _backgroundPhotoSelected.value = Uri.EMPTY
        _newTextEditorViewModelLiveData.value = null
    }

    fun saveStoryToDb(context: Context, workingDirectory: String, jsonFileName: String,
                      storyId: Long, imageFileName: String, imageFilePath: String,
                      creationDate: Long) {
        dbInteractor.saveStoryToDb(context, mosaiqueEditorViewModel, workingDirectory, jsonFileName,
                storyId, imageFileName, imageFilePath, creationDate)
    }

    fun selectBackgroundPhoto(uri: Uri) {
        _backgroundPhotoSelected.postValue(uri)
        // Uri.EMPTY only updates the LiveData and leaves the editor's current background
        // untouched.
        if (uri != Uri.EMPTY) setEditorBackgroundUri(uri)
    }

    fun selectEditorPhoto(mosaiqueViewId: Int, uri: Uri) = mosaiqueEditorViewModel.image(mosaiqueViewId)?.backgroundImage?.set(uri)

    fun setEditorBackgroundColor(color: Int) {
        // Clearing the image first leaves the color as the only active background.
        mosaiqueEditorViewModel.backgroundImage.set(Uri.EMPTY)
        mosaiqueEditorViewModel.backgroundColor.set(color)
    }

    fun setEditorBackgroundUri(uri: Uri) {
        // Mirror of setEditorBackgroundColor: the color is reset to -1 before the image is set.
        mosaiqueEditorViewModel.backgroundColor.set(-1)
        mosaiqueEditorViewModel.backgroundImage.set(uri)
    }
}
