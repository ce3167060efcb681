/*
 * Robolectric tests that drive the story editor's template card, its photo tiles and the system
 * photo picker. Each test calls launch and openTemplate first, then acts on the views and checks
 * both the views and the editor view model. The gesture and touch helpers build MotionEvents by
 * hand, and they share an eventTime counter, so each event is stamped 16 ms later than the one
 * before. The picker test routes MediaStore through an in-memory SQLite MediaProvider and serves
 * image bytes through the shadow content resolver.
 */
package com.zentenix.story.editor.editor

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.obtano.mosaique.ui.common.text.MosaiqueTextView
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorViewModel
import com.obtano.mosaique.ui.made.image.MosaiqueImageView
import com.obtano.mosaique.ui.made.templates.Mosaique
import com.zentenix.story.editor.AppTest
import com.zentenix.story.editor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

class EditorTest : AppTest() {

    /**
     * Only the MosaiqueImageView children of the container, in child order. The getter searches
     * again on every read, so it sees tiles that are rebuilt after the picker returns to the
     * editor.
     */
    private val tiles get() = editor.binding.contentContainer.children.filterIsInstance<MosaiqueImageView>().toList()

    @Test
    fun templateShowsItsCardAtItsAspectWithBackgroundTilesAndText() {
        launch()
        openTemplate()

        val card = editor.binding.card
        // A 1080 by 1920 template gives a ratio of 0.5625, which the card must match within 0.01.
        assertEquals(1080f / 1920f, card.width.toFloat() / card.height, 0.01f)
        assertEquals(0xFFF3EDE4.toInt(), (card.background as ColorDrawable).color)
        // The two tiles carry view ids 2 and 3 in that order, so id 2 is tiles[0], the tile that
        // selectEditorPhoto(2, …) fills in the later tests.
        assertEquals(listOf(2, 3), tiles.map { it.id })
        val text = editor.binding.contentContainer.children.filterIsInstance<MosaiqueTextView>().single()
        assertEquals("Classic 2", text.binding.text.text.toString())
    }

    @Test
    fun addPhotoAsksForThePermissionListsTheMediaAndTheChosenPhotoLandsInTheTile() {
        // Registers the provider under MediaStore's authority, so resolver calls on MediaStore
        // image URIs reach the in-memory table.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png").apply { writePng() }
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // Adds two rows: "Camera" with date_added 1 and "Trips" with date_added 2. A fresh SQLite
        // table assigns them ids 1 and 2.
        listOf("Camera" to 1, "Trips" to 2).forEach { (bucket, date) ->
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket)
                put(MediaStore.Images.Media.DATE_ADDED, date)
            })!!
            // Every open of either row's URI streams the same blank PNG.
            shadowOf(resolver).registerInputStreamSupplier(uri) { photo.inputStream() }
        }
        launch()
        openTemplate()

        // tiles[1] is the second tile, the one with id 3.
        tiles[1].binding.addPhoto.performClick()
        // The navigation check comes after the wait, because the wait only returns once the
        // permission request has been made.
        waitUntil { shadowOf(activity).lastRequestedPermission != null }
        assertEquals(R.id.photosPickerFragment, navController.currentDestination?.id)
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // After the grant, the activity is paused and resumed before the lists are expected to
        // fill.
        controller.pause().resume()

        val albums = activity.findViewById<RecyclerView>(R.id.albums)!!
        val photos = activity.findViewById<RecyclerView>(R.id.photos)!!
        waitUntil { albums.childCount == 2 && photos.childCount == 2 }
        // There are two rows: "All Photos" first, then "Trips". No row is expected for "Camera".
        assertEquals(listOf("All Photos", "Trips"), albums.children.map { it.findViewById<TextView>(R.id.title)!!.text.toString() }.toList())
        // Taps the first photo. The next assertions show it is id 2, the row with the later
        // date_added.
        photos.getChildAt(0).performClick()

        // Picking a photo returns to the editor, and the tiles are rebuilt. The wait holds until
        // both tiles are back.
        waitUntil { activity.findViewById<View>(R.id.editor_view) != null && tiles.size == 2 }
        val chosen = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2)
        assertEquals(chosen, mainViewModel.mosaiqueEditorViewModel.images()[1].backgroundImage.get())
        assertNull(mainViewModel.mosaiqueEditorViewModel.images()[0].backgroundImage.get())
        // Waits until the tile has actually decoded the picked image, not just stored its URI.
        waitUntil { tiles[1].binding.gpuImage.getCurrentBitmap() != null }
    }

    @Test
    fun dragPinchAndTurnMoveScaleAndRotateThePhotoATapShowsItsButtonsAndRemoveEmptiesIt() {
        launch()
        openTemplate()
        val tile = tiles[0]
        val image = mainViewModel.mosaiqueEditorViewModel.images()[0]
        // Gives the first tile (id 2) a photo, so the tap and gestures below act on a filled tile.
        mainViewModel.selectEditorPhoto(2, Uri.fromFile(File("photo.png")))
        val gpuImage = tile.binding.gpuImage

        // A plain tap with no movement reveals the tile's remove, filters and adjustments buttons.
        gpuImage.touch(MotionEvent.ACTION_DOWN, 50f to 50f)
        gpuImage.touch(MotionEvent.ACTION_UP, 50f to 50f)
        idle()
        assertEquals(View.VISIBLE, tile.binding.remove.visibility)
        assertEquals(View.VISIBLE, tile.binding.filters.visibility)
        assertEquals(View.VISIBLE, tile.binding.adjustments.visibility)

        // One finger moves from (50, 50) to (70, 80). That offset of 20 by 30 becomes the stored
        // position.
        gpuImage.gesture({ 50f + 20f * it to 50f + 30f * it })
        assertEquals(20f, image.gpuImagePosition.get()!!.x, 0.5f)
        assertEquals(30f, image.gpuImagePosition.get()!!.y, 0.5f)

        // Two fingers spread from x = 200 and 400 to x = 100 and 500, so their span doubles from
        // 200 to 400.
        gpuImage.gesture({ 200f - 100f * it to 200f }, { 400f + 100f * it to 200f })
        // the detector starts past its slop, so not all of the doubled span counts
        assertEquals(1.75f, image.gpuImageScale.get(), 0.25f)

        // the two fingers turn 30 degrees counter-clockwise about (300, 300)
        gpuImage.gesture(
            { around(300f, 300f, 180f + 30f * it) },
            { around(300f, 300f, 30f * it) }
        )
        // less the first step, which the detector's 5 degree threshold takes
        assertEquals(27f, image.gpuImageRotation.get(), 1f)

        // Remove clears the stored URI, empties the GPU image, shows the add-photo button again
        // and resets the scale to 1.
        tile.binding.remove.performClick()
        assertNull(image.backgroundImage.get())
        assertTrue(gpuImage.isEmpty)
        assertEquals(View.VISIBLE, tile.binding.addPhoto.visibility)
        assertEquals(1f, image.gpuImageScale.get())
    }

    @Test
    fun templateThatFailsToLoadReportsItsErrorWithoutACrash() {
        launch()
        // The template folder has no missing.json. The editor must show the unable-to-edit
        // snackbar, keep no layers, and stay on the editor destination.
        openEditor("missing.json")
        idle()

        assertEquals(R.string.error_unable_to_edit_story, mainViewModel.snackBarLiveData.value)
        assertTrue(mainViewModel.mosaiqueEditorViewModel.layers.isEmpty())
        assertEquals(R.id.editorFragment, navController.currentDestination?.id)

        // the editor's creator reports it as an error only, never as a template built
        val reports = mutableListOf<String>()
        // Builds a second Mosaique directly on the same editor container with the same missing
        // file, and records each callback it receives.
        Mosaique.with(activity).container { editor }.viewModel { MosaiqueEditorViewModel() }
            .workingDirectory { "Templates/CLASSIC/CLASSIC_2" }.templateFileName { "missing.json" }
            .onSuccess { reports.add("success") }.onError { reports.add("error") }.inflate()
        editor.invalidate()
        waitUntil { reports.size >= 2 }
        idle()
        // Two reports are awaited, and both must be errors. A single success anywhere fails the
        // comparison.
        assertEquals(listOf("error", "error"), reports)
    }

    /**
     * Returns the point 150 px from (x, y) at the given angle. Sine is subtracted because screen y
     * grows downward, so a larger angle turns counter-clockwise on screen; for example,
     * around(300, 300, 90) is (300, 150).
     */
    private fun around(x: Float, y: Float, degrees: Float): Pair<Float, Float> {
        val radians = Math.toRadians(degrees.toDouble())
        return x + 150f * Math.cos(radians).toFloat() to y - 150f * Math.sin(radians).toFloat()
    }

    /** Fingers down at [fingers](0), ten moves to [fingers](1), then up. */
    private fun View.gesture(vararg fingers: (Float) -> Pair<Float, Float>) {
        // Evaluates every finger at the same progress t, so each event carries all pointers in
        // their index order.
        val at = { t: Float -> fingers.map { it(t) }.toTypedArray() }
        touch(MotionEvent.ACTION_DOWN, at(0f)[0])
        // The second pointer goes down with pointer index 1 encoded in the action bits. It is
        // lifted the same way before the first finger goes up.
        if (fingers.size == 2) touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), *at(0f))
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, *at(it / 10f)) }
        if (fingers.size == 2) touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), *at(1f))
        touch(MotionEvent.ACTION_UP, at(1f)[0])
    }

    /**
     * Counter shared by every touch in one test. JUnit makes a new instance per test, so each test
     * starts it at 0.
     */
    private var eventTime = 0L

    private fun View.touch(action: Int, vararg points: Pair<Float, Float>) {
        // Event time is the current uptime plus this counter, so successive events are at least 16
        // ms apart to any gesture detector.
        eventTime += 16
        // Pointer ids equal their indices: 0 for the first finger and 1 for the second.
        val properties = points.indices.map { MotionEvent.PointerProperties().apply { id = it } }.toTypedArray()
        val coords = points.map { (x, y) -> MotionEvent.PointerCoords().apply { this.x = x; this.y = y; pressure = 1f; size = 1f } }
            .toTypedArray()
        val event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + eventTime, action,
            points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        dispatchTouchEvent(event)
        // The event goes back to the pool once dispatch returns, so it must not be kept after this
        // call.
        event.recycle()
    }

    private fun File.writePng() = outputStream().use {
        // A blank 60 × 80 image, lossless, just enough for the decoder to produce a bitmap.
        Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }

    /** MediaStore's images, as the system's media provider answers for them. */
    class MediaProvider : ContentProvider() {
        /**
         * An in-memory database, so the rows last only as long as this provider. Its column names
         * match MediaStore's, so projections and sort orders built from MediaStore constants work
         * unchanged.
         */
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_display_name TEXT, orientation INTEGER DEFAULT 0, date_added INTEGER)")
        }

        override fun onCreate() = true

        /**
         * Ignores the URI, so every query under the authority reads the single images table.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
            db.query("images", projection, selection, selectionArgs, null, null, sortOrder)

        /**
         * The new row's id is appended to the given URI. A failed insert returns -1, which would
         * be appended instead.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("images", null, values))

        override fun getType(uri: Uri): String? = null
        /**
         * Updates and deletes change nothing and report zero rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    }
}
