/*
 * Drives the whole app against the local CDN and API servers to check the editor's bottom sheet:
 * background colours, downloadable pattern packs, gallery photos, lookup-table filters and
 * adjustments. Each test launches MainActivity and waits until the configuration and filter pack
 * have come from the CDN. It then opens template CLASSIC_2, clicks through the sheet and reads
 * results from the shared MainViewModel, the first photo tile's filter group and the card's
 * background. The getters look up their views afresh on each use, so after a restart they follow
 * the activity then current.
 */
package com.zentenix.story.editor.editor

import android.Manifest
import android.content.ContentValues
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.core.view.children
import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.obtano.mosaique.core.image.MosaiqueAdjustment
import com.obtano.mosaique.core.image.MosaiqueFiltersGroup
import com.obtano.mosaique.core.util.LookupTableBitmapReader
import com.obtano.mosaique.ui.made.image.MosaiqueImageView
import com.zentenix.story.editor.AppTest
import com.zentenix.story.editor.R
import com.zentenix.story.editor.editor.adjustments.AdjustmentsAdapter
import com.zentenix.story.editor.editor.background.BackgroundPatternGroupAdapter
import com.zentenix.story.editor.editor.background.BackgroundPatternItemsAdapter
import com.zentenix.story.editor.editor.background.BackgroundPhotosAdapter
import com.zentenix.story.editor.editor.filters.FiltersAdapter
import com.zentenix.story.editor.packages.download.SaveDownloadUtil
import com.zentenix.story.editor.packages.managers.PackageManager
import com.zentenix.story.editor.packages.managers.PatternsManager
import com.zentenix.story.editor.room.AppDatabaseManager
import jp.co.cyberagent.android.gpuimage.filter.lookup3d.GPUImage3DLutTableFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

class EditorPackagesTest : AppTest() {

    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Reached through the nav host's primary child fragment; the cast only holds while the editor
     * is the screen shown.
     */
    private val sheet
        get() = (activity.supportFragmentManager.findFragmentById(R.id.main_container)!!.childFragmentManager
            .primaryNavigationFragment as EditorFragment).binding.bottomSheetPackages
    /**
     * The first photo tile in the editor's content; first() throws if the template has not shown
     * one yet.
     */
    private val tile get() = editor.binding.contentContainer.children.filterIsInstance<MosaiqueImageView>().first()
    /**
     * The tile's GPU view holds a MosaiqueFiltersGroup, whose lookup table and adjustments the
     * filter and adjustment tests read.
     */
    private val filterGroup get() = tile.binding.gpuImage.filter as MosaiqueFiltersGroup

    /** Opens CLASSIC_2 once the app has the stand-in CDN's configuration and its filter pack. */
    private fun openTemplateOncePacksAreIn(beforeOpening: () -> Unit = {}) {
        // launch() with its defaults skips the welcome screen and the GDPR choice.
        launch()
        // Waits until the dots pack's zip URL points at the local CDN, the second tones2021 table
        // is unpacked and no download is running.
        waitUntil {
            PatternsManager.getBorderPackByPackId("dots")?.zipUrl?.startsWith(cdn.baseUrl()) == true &&
                File(context.filesDir, "filters/tones2021/tones2021_2.is").isFile && !SaveDownloadUtil.isDownloading
        }
        // Runs after the packs are in and before the template opens, so a test can replace the
        // content configuration.
        beforeOpening()
        openTemplate()
    }

    /**
     * type is the tab index (0 colours, 1 patterns, 2 photos), and the same index picks that
     * page's list, which may not be shown yet.
     */
    private fun openBackgroundPage(type: Int): RecyclerView {
        activity.findViewById<View>(R.id.editor_background)!!.performClick()
        // The tabs bind asynchronously, so the wait ensures the clicked child exists.
        waitUntil { sheet.backgroundTypes.childCount == 3 }
        sheet.backgroundTypes.getChildAt(type).performClick()
        return listOf(sheet.backgroundColors, sheet.backgroundPatterns, sheet.backgroundPhotos)[type]
    }

    /** Opens the pattern pack, downloaded on its first opening: its two patterns and a close button. */
    private fun openPatternPack(): RecyclerView {
        val patterns = openBackgroundPage(1)
        // Before expanding, the patterns page holds one row: the collapsed pack.
        waitUntil { patterns.isShown && patterns.childCount == 1 }
        patterns.getChildAt(0).performClick()
        // Expanding may first download the pack, so the wait covers the download until a nested
        // list with three children replaces the row.
        waitUntil { (patterns.getChildAt(0) as? RecyclerView)?.childCount == 3 }
        return patterns.getChildAt(0) as RecyclerView
    }

    @Test
    fun aColourAndAPatternOfADownloadedPackBecomeTheCardBackgroundAndTheSheetReopensOnTheChosenPattern() {
        openTemplateOncePacksAreIn()
        val colors = openBackgroundPage(0)
        // Five colours from the configuration; the third one is expected on the card as the
        // ColorDrawable's ARGB.
        waitUntil { colors.isShown && colors.childCount == 5 }
        colors.getChildAt(2).performClick()
        assertEquals(0xFFE53935.toInt(), (editor.binding.card.background as ColorDrawable).color)

        // Child 1 of the expanded pack is its second pattern, recorded as the file unzipped under
        // borders/dots.
        openPatternPack().getChildAt(1).performClick()
        assertEquals(Uri.fromFile(File(context.filesDir, "borders/dots/dots_Pack_2.jpg")),
            mainViewModel.mosaiqueEditorViewModel.backgroundImage.get())
        // The pattern loads asynchronously, so the card turns into a BitmapDrawable only later.
        waitUntil { editor.binding.card.background is BitmapDrawable }

        val patterns = sheet.backgroundPatterns
        openBackgroundPage(0)
        // The sheet was left on colours, yet showing it again must open the patterns page, because
        // a pattern is the background in effect.
        activity.findViewById<View>(R.id.editor_background)!!.performClick()
        waitUntil { patterns.isShown && !colors.isShown && (patterns.getChildAt(0) as? RecyclerView)?.childCount == 3 }
        val items = patterns.getChildAt(0) as RecyclerView
        val selected = { position: Int ->
            (items.getChildViewHolder(items.getChildAt(position)) as BackgroundPatternItemsAdapter.PatternItemViewHolder).binding.item!!.selected.get()
        }
        // The chosen pattern is marked by its item's selected observable, which may be set after
        // the views bind.
        waitUntil { selected(1) }
        assertFalse(selected(0))
        assertTrue(sheet.backgroundTypes.getChildAt(1).isSelected)
    }

    @Test
    fun theNextEditorShowsPatternsInViewsOfItsOwnNotOfAClosedOne() {
        openTemplateOncePacksAreIn()
        // Kept to compare view contexts after this activity is destroyed.
        val closed = activity
        openPatternPack().getChildAt(1).performClick()
        // the chosen pattern's old view is let go once its change is animated
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Pausing, stopping and destroying through the controller ends the first activity as the
        // system would.
        controller.pause().stop().destroy()

        restart()
        openTemplate()
        val shown = openPatternPack().children.toList()
        // Follows each shown view's context through ContextWrapper base contexts; none may be the
        // destroyed activity.
        assertTrue(shown.none { view -> generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }.any { it === closed } })
    }

    @Test
    fun aPhotoFromThePickerBecomesTheBackgroundAndIsListedSelected() {
        // Registers EditorTest's MediaProvider under the MediaStore authority, so the app's
        // gallery queries reach it.
        Robolectric.setupContentProvider(EditorTest.MediaProvider::class.java, MediaStore.AUTHORITY)
        val resolver = context.contentResolver
        val photo = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera")
            put(MediaStore.Images.Media.DATE_ADDED, 1)
        })!!
        val png = File(context.cacheDir, "photo.png").apply { writePng() }
        // Opening the inserted photo's uri streams the PNG written just above.
        shadowOf(resolver).registerInputStreamSupplier(photo) { png.inputStream() }
        // Without this permission the picker could not read the gallery.
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        openTemplateOncePacksAreIn()

        val photos = openBackgroundPage(2)
        // Before any pick, the photos page lists a single entry, the one that opens the picker.
        waitUntil { photos.isShown && photos.childCount == 1 }
        photos.getChildAt(0).performClick()
        val picked = activity.waitFor<RecyclerView>(R.id.photos)
        waitUntil { picked.childCount == 1 }
        picked.getChildAt(0).performClick()

        // Picking returns to the editor, and the background loads asynchronously.
        waitUntil { activity.findViewById<View>(R.id.editor_view) != null && editor.binding.card.background is BitmapDrawable }
        assertEquals(photo, mainViewModel.mosaiqueEditorViewModel.backgroundImage.get())
        activity.findViewById<View>(R.id.editor_background)!!.performClick()
        val listed = sheet.backgroundPhotos
        // On reopening, the picked photo is listed after the picker entry, at position 1, and
        // shown selected.
        waitUntil { listed.isShown && listed.childCount == 2 && listed.getChildAt(1).isSelected }
        val item = (listed.getChildViewHolder(listed.getChildAt(1)) as BackgroundPhotosAdapter.PhotoViewHolder).binding.item!!
        assertEquals(photo, item.photoUri)
    }

    @Test
    fun aPackThatFailsToDownloadIsShownFailedAndATapTriesAgain() {
        val missing = "/packs/missing.zip"
        openTemplateOncePacksAreIn {
            // Replaces the configuration with one colour and one background pack, whose zip the
            // test expects to fail with a network error.
            PackageManager.parseContentConfiguration(context, JsonParser.parseString("""{"colors": ["#000000"], "packages": [
                {"package_type": "background", "package_id": "missing", "item_count": 3, "zip_url": "${cdn.baseUrl()}$missing",
                "thumbnail_url": "${cdn.baseUrl()}/packs/dots_tray.jpg"}]}""").asJsonObject)
        }
        val patterns = openBackgroundPage(1)
        waitUntil { patterns.isShown && patterns.childCount == 1 }
        // Records each value the pack's downloadProgress takes, in order.
        val progress = mutableListOf<Float>()
        (patterns.getChildViewHolder(patterns.getChildAt(0)) as BackgroundPatternGroupAdapter.PatternGroupCollapsedViewHolder)
            .binding.item!!.downloadProgress.let {
                it.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                        progress.add(it.get())
                    }
                })
            }

        // the pack shows its download's progress, then no progress and a message; a tap downloads it again
        repeat(2) { attempt ->
            mainViewModel.snackBarLiveData.value = null
            patterns.getChildAt(0).performClick()
            waitUntil { mainViewModel.snackBarLiveData.value == R.string.error_network_request }
            // Each tap must ask the CDN for the zip once more, which gives 1 request and then 2.
            assertEquals(attempt + 1, cdn.received().count { it.path == missing })
            // For the second attempt the expected values are 10, 0, 10, 0.
            assertEquals(List(attempt + 1) { listOf(10f, 0f) }.flatten(), progress)
            // The pack stays collapsed: no nested list replaces its row.
            assertTrue(patterns.getChildAt(0) !is RecyclerView)
        }
    }

    @Test
    fun filtersListNoneFreeWithThumbnailsAndLockedPremiumAndTheChosenOneAndStrengthFilterTheTile() {
        openTemplateOncePacksAreIn()
        // Loads a fresh 60×80 PNG into a tile; the wait ends once the GPU view holds its bitmap.
        mainViewModel.selectEditorPhoto(2, Uri.fromFile(File(context.cacheDir, "photo.png").apply { writePng() }))
        waitUntil { tile.binding.gpuImage.getCurrentBitmap() != null }
        // With the unpacked tones2021_1 table deleted, selecting that filter later fails to load.
        File(context.filesDir, "filters/tones2021/tones2021_1.is").delete()
        tile.binding.filters.performClick()

        val filters = sheet.filters
        val adapter = filters.adapter as FiltersAdapter
        waitUntil { filters.isShown && filters.childCount > 0 }
        // "" is the none entry, followed by two bundled Original filters, the two tones2021
        // filters and fp_2_1.
        assertEquals(listOf("", "Original_1", "Original_2", "tones2021_1", "tones2021_2", "fp_2_1"), adapter.currentList.map { it.filterId })
        // Positions 1 to 5 are the five filters after the none entry.
        val holders = (1..5).map { filters.holderAt<FiltersAdapter.ViewHolder.FilterViewHolder>(it) }
        // Only the fifth filter, fp_2_1, shows its lock.
        assertEquals(listOf(false, false, false, false, true), holders.map { it.itemView.findViewById<View>(R.id.lock)!!.isShown })
        // The first filter's thumbnail gets its lookup bitmap asynchronously.
        waitUntil { ((holders[0].binding.story.filter as? GPUImage3DLutTableFilter)?.bitmap) != null }
        val selectedId = { mainViewModel.mosaiqueEditorViewModel.images()[0].lookupFilters.get()!!.single { it.selected.get() }.id }

        holders[4].itemView.performClick()
        // Tapping the locked filter leaves the selection on the none entry.
        assertEquals("", selectedId())

        holders[0].itemView.performClick()
        val lookupTable = filterGroup.lookupTableFilter
        val original = LookupTableBitmapReader().toBitmap(context.assets.open("Filters/Original/Original_1.is"))!!
        // sameAs compares pixels, so the tile's table must equal what the reader builds from the
        // same asset.
        waitUntil { lookupTable.bitmap?.sameAs(original) == true }
        assertEquals(1f, lookupTable.intensity, 0f)
        // Half the bar's length sets half intensity.
        sheet.packagesSeekBar.tapAt(0.5f)
        assertEquals(0.5f, lookupTable.intensity, 0f)

        // a table that cannot be read leaves the photo unfiltered
        holders[2].itemView.performClick()
        waitUntil { ShadowLog.getLogs().any { it.msg.startsWith("Failed to load the lookup table file:") } }
        // The selection still moves to tones2021_1, while the intensity drops to 0.
        assertEquals("tones2021_1", selectedId())
        assertEquals(0f, lookupTable.intensity, 0f)

        // another photo in the tile: the thumbnails show it
        val first = tile.binding.gpuImage.getCurrentBitmap()
        mainViewModel.selectEditorPhoto(2, Uri.fromFile(File(context.cacheDir, "other.png").apply { writePng() }))
        waitUntil { tile.binding.gpuImage.getCurrentBitmap().let { it != null && it !== first } }
        tile.binding.filters.performClick()
        // The adapter's thumbnail must be the tile's new bitmap itself, not an equal copy.
        assertSame(tile.binding.gpuImage.getCurrentBitmap(), adapter.thumbnail)
    }

    @Test
    fun eachAdjustmentMovesWithinItsRangeAndItsLevelIsSaved() {
        openTemplateOncePacksAreIn()
        tile.binding.adjustments.performClick()
        val adjustments = sheet.adjustments
        waitUntil { adjustments.isShown && adjustments.childCount > 0 }

        // Skips the first adjustment; each of the others is selected, pushed to both ends of the
        // bar, and its stored level recorded by name.
        val levels = MosaiqueAdjustment.values().drop(1).associate { adjustment ->
            val position = (adjustments.adapter as AdjustmentsAdapter).currentList.indexOfFirst { it.adjustment == adjustment }
            adjustments.holderAt<AdjustmentsAdapter.ViewHolder>(position).binding.icAdjustment.performClick()
            idle()
            // The adjustment filter gives, for each adjustment, a function that reads that
            // adjustment's current value.
            val value = { filterGroup.adjustmentsFilter.get(adjustment)!!() }
            sheet.packagesSeekBar.tapAt(1f)
            val atMost = value()
            sheet.packagesSeekBar.tapAt(0f)
            // The two ends must give different filter values, which shows the bar drives the
            // filter.
            assertNotEquals(adjustment.name, atMost, value())
            val level = mainViewModel.mosaiqueEditorViewModel.images()[0].adjustments.get()!!.single { it.adjustment == adjustment }.percentage
            // At the bar's left end, the level is -100 when the adjustment's range reaches below
            // neutral and 0 otherwise.
            assertEquals(adjustment.name, if (adjustment.min < adjustment.neutral) -100 else 0, level)
            adjustment.name to level
        }

        // Saves the open story to the database; the wait below polls for story 1 off the main
        // thread.
        mainViewModel.saveStoryToDb(context, "Templates/CLASSIC/CLASSIC_2", "CLASSIC_2.json", -1, "story.jpg",
            context.filesDir.path, 0)
        val dao = AppDatabaseManager.getInstance(context).storyDao()
        // A failing query counts as not yet saved, so polls made before the row exists just retry.
        waitUntil { inBackground { runCatching { dao.getStory(1)?.texts?.isNotEmpty() == true }.getOrDefault(false) } }
        val saved = inBackground { dao.getStory(1)!! }.storyWithCompleteImage.completeImages[0].imageWithAdjustments.adjustments
        // The levels saved with the first image, by adjustment name, must equal the levels read
        // from the view model.
        assertEquals(levels, saved.associate { it.name to it.level })
    }

    /**
     * intensity is read from the filter's private field by reflection.
     */
    private val GPUImage3DLutTableFilter.intensity
        get() = GPUImage3DLutTableFilter::class.java.getDeclaredField("intensity").apply { isAccessible = true }.getFloat(this)

    /**
     * Scrolls first, because a holder exists only once layout has bound that position, and
     * findViewHolderForAdapterPosition gives null until then.
     */
    private fun <T : RecyclerView.ViewHolder> RecyclerView.holderAt(position: Int): T {
        scrollToPosition(position)
        var holder: RecyclerView.ViewHolder? = null
        waitUntil { holder = findViewHolderForAdapterPosition(position); holder != null }
        @Suppress("UNCHECKED_CAST")
        return holder as T
    }

    /** A tap at [fraction] of the bar's length, past its ends at 0 and 1. */
    private fun SeekBar.tapAt(fraction: Float) {
        // The ends are touched one pixel outside the bar, where the seek bar clamps to 0 or its
        // maximum whatever the padding; other fractions are measured along the padded track.
        val x = when (fraction) {
            0f -> -1f
            1f -> width + 1f
            else -> paddingLeft + fraction * (width - paddingLeft - paddingRight)
        }
        // A press and a release at the same point, as a tap; the press moves the thumb.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            val event = MotionEvent.obtain(0, 0, it, x, height / 2f, 0)
            dispatchTouchEvent(event)
            // Each obtained event goes back to the pool once dispatched.
            event.recycle()
        }
    }

    private fun File.writePng() = outputStream().use {
        // A fresh ARGB bitmap is fully transparent, and 60×80 is the size the decoders see.
        Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }
}
