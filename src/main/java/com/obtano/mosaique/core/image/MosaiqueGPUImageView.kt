package com.obtano.mosaique.core.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.databinding.Observable
import com.obtano.mosaique.core.picasso.MosaiquePicasso
import com.obtano.mosaique.core.picasso.loadFilter
import com.obtano.mosaique.core.util.ObservableAdjustmentValue
import com.obtano.mosaique.core.util.ObservableLookupFilterValue
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import jp.co.cyberagent.android.gpuimage.GPUImageView
import kotlin.math.max
import timber.log.Timber
import android.opengl.Matrix as GLMatrix

/**
 * The photo of a template tile, shown through a [MosaiqueFiltersGroup]: moved, scaled and rotated by
 * gestures (through its [MosaiqueGpuImageViewModel]), with the selected lookup filter and the adjustments
 * of the view model. GL draws nothing into a Canvas, so with drawing enabled (`setWillNotDraw(false)`, as
 * when the collage is rendered to a file) the view also draws its photo with the same transform in [onDraw].
 */
class MosaiqueGPUImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GPUImageView(context, attrs) {

    /**
     * Setting true drops the bitmap, so onDraw draws nothing and getCurrentBitmap() returns null.
     * Setting false brings no bitmap back; the next setImage does.
     */
    var isEmpty = true
        set(value) {
            field = value
            if (value) bitmap = null
        }

    private val filtersGroup = MosaiqueFiltersGroup()
    private var viewModel = MosaiqueGpuImageViewModel()
    /**
     * Built from the view model present at construction, so viewModel must be declared above it;
     * setViewModel repoints the detector.
     */
    private val gesturesDetector = GesturesDetector(context, viewModel)
    private var bitmap: Bitmap? = null
    private val onImageLoaded = mutableListOf<() -> Unit>()
    /**
     * Numbers the setImage(uri) calls; a load that is no longer the latest when it finishes is
     * dropped.
     */
    private var imageRequest = 0
    private var onRequestExternalFrameFocus: () -> Boolean = { false }
    private var onClearExternalFrameFocus: () -> Boolean = { false }
    private val drawMatrix = Matrix()
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    private var adjustments: List<ObservableAdjustmentValue> = emptyList()
    private var lookupFilters: List<ObservableLookupFilterValue> = emptyList()
    private var lookupTableUri: Uri = Uri.EMPTY
    /**
     * The table asked for and the table held by lookupTableFilter; the filter gets intensity only
     * while they are equal.
     */
    private var loadedLookupTableUri: Uri = Uri.EMPTY

    private val observer = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // Branches are tried in order: the ObservableAdjustmentValue branch must stay above
            // else, or adjustment changes would reach applyLookupFilter.
            when (sender) {
                viewModel.gpuImagePosition, viewModel.gpuImageScale, viewModel.gpuImageRotation -> applyTransform()
                viewModel.adjustments -> observeAdjustments()
                viewModel.lookupFilters -> observeLookupFilters()
                is ObservableAdjustmentValue -> applyAdjustment(sender)
                viewModel.enableTrail -> {
                    if (viewModel.enableTrail.get()) filtersGroup.enableTrailFilter() else filtersGroup.disableTrailFilter()
                    requestRender()
                }
                // Reset so the next set(true) is a change and notifies again, since
                // ObservableBoolean is silent on an unchanged value. The reset calls back with
                // false and does nothing.
                viewModel.requestRender -> if (viewModel.requestRender.get()) {
                    requestRender()
                    viewModel.requestRender.set(false)
                }
                // the selection or the strength of a lookup filter
                else -> applyLookupFilter()
            }
        }
    }

    // Picasso keeps its targets weakly: this one lives as long as the view
    private val lookupTableTarget = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            filtersGroup.lookupTableFilter.setBitmap(bitmap)
            // Picasso cancels a target's earlier request when it is given a new one. With no table
            // selected no request is made, and a late bitmap only records Uri.EMPTY, which never
            // counts as loaded.
            loadedLookupTableUri = lookupTableUri
            applyLookupFilter()
        }

        // The photo stays unfiltered. Reselecting the same filter does not retry, as
        // lookupTableUri already equals it; selecting another first does.
        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
            Timber.e(e, "Failed to load the lookup table $lookupTableUri")
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit
    }

    init {
        filter = filtersGroup
        setOnTouchListener { view, event ->
            if (isEmpty) {
                onClearExternalFrameFocus()
            } else {
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    onRequestExternalFrameFocus()
                }
                gesturesDetector.onTouch(view, event)
            }
        }
    }

    fun setViewModel(viewModel: MosaiqueGpuImageViewModel) {
        // The old model is unsubscribed first, or its changes would keep driving this view.
        observed(false)
        this.viewModel = viewModel
        gesturesDetector.viewModel = viewModel
        observed(true)
        viewModel.notifyChange()
    }

    fun getCurrentBitmap(): Bitmap? = bitmap

    fun setOnRequestExternalFrameFocus(block: () -> Boolean) {
        onRequestExternalFrameFocus = block
    }

    fun setOnClearExternalFrameFocus(block: () -> Boolean) {
        onClearExternalFrameFocus = block
    }

    /** Runs [block] once the image being loaded is shown (or failed to load). */
    fun enqueueOnImageLoaded(block: () -> Unit) {
        onImageLoaded.add(block)
    }

    /** Loads the photo off the main thread, then shows it unless a later photo was asked for meanwhile. */
    override fun setImage(uri: Uri) {
        val request = ++imageRequest
        Thread {
            val loaded = try {
                // Picasso's get() blocks, so it runs off the main thread. The photo is only scaled
                // down to fit MAX_SIZE²: 4000×3000 arrives as 2048×1536, 1000×800 unchanged.
                MosaiquePicasso.get().load(uri).resize(MAX_SIZE, MAX_SIZE).centerInside().onlyScaleDown().get()
            } catch (e: Exception) {
                Timber.e(e, "Failed to load $uri")
                null
            }
            post {
                when {
                    // A stale load runs no queued blocks; they wait for the latest one. A failed
                    // load still runs them.
                    request != imageRequest -> Unit
                    loaded != null -> setImage(loaded)
                    else -> runOnImageLoaded()
                }
            }
        }.start()
    }

    override fun setImage(bitmap: Bitmap) {
        this.bitmap = bitmap
        super.setImage(bitmap)
        invalidate()
        runOnImageLoaded()
    }

    private fun runOnImageLoaded() {
        // Copied and cleared first, so a block that enqueues another leaves it for the next load
        // instead of changing the list being iterated.
        val blocks = onImageLoaded.toList()
        onImageLoaded.clear()
        blocks.forEach { it() }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // applyTransform skips while width is 0, so it runs again once the view has a size.
        applyTransform()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = bitmap ?: return
        val position = viewModel.gpuImagePosition.get() ?: PointF()
        val scale = viewModel.gpuImageScale.get()
        val centerX = width / 2f
        val centerY = height / 2f
        // as GPUImage draws it: centre-cropped into the view, then scaled and rotated about the centre, then moved
        val crop = max(width / bitmap.width.toFloat(), height / bitmap.height.toFloat())
        drawMatrix.setScale(crop, crop)
        drawMatrix.postTranslate(centerX - bitmap.width * crop / 2f, centerY - bitmap.height * crop / 2f)
        drawMatrix.postScale(scale, scale, centerX, centerY)
        // Canvas turns positive degrees clockwise with y down, hence the minus.
        drawMatrix.postRotate(-viewModel.gpuImageRotation.get(), centerX, centerY)
        drawMatrix.postTranslate(position.x, position.y)
        canvas.save()
        canvas.clipRect(0, 0, width, height)
        canvas.drawBitmap(bitmap, drawMatrix, paint)
        canvas.restore()
    }

    /**
     * Position in pixels (screen y down), rotation in degrees counter-clockwise: GL space has y up and
     * takes half the view width as its unit on both axes.
     */
    private fun applyTransform() {
        if (width == 0) return
        val position = viewModel.gpuImagePosition.get() ?: PointF()
        val scale = viewModel.gpuImageScale.get()
        val transform = FloatArray(16)
        GLMatrix.setIdentityM(transform, 0)
        // With width 400, position (100, 50) becomes (0.5, -0.25).
        GLMatrix.translateM(transform, 0, 2f * position.x / width, -2f * position.y / width, 0f)
        // Each call multiplies on the right, so points are scaled, then rotated, then moved, as in
        // onDraw.
        GLMatrix.rotateM(transform, 0, viewModel.gpuImageRotation.get(), 0f, 0f, 1f)
        GLMatrix.scaleM(transform, 0, scale, scale, 1f)
        filtersGroup.transformFilter.transform3D = transform
        requestRender()
        invalidate()
    }

    /** Percentages -100..100 map onto min..neutral..max of the adjustment. */
    private fun applyAdjustment(value: ObservableAdjustmentValue) {
        val adjustment = value.adjustment
        val fraction = value.percentage / 100f
        // For min 0, neutral 1, max 4: 50 gives 1 + 3·0.5 = 2.5, and -50 gives 1 + 1·(-0.5) = 0.5.
        val range = if (fraction >= 0) adjustment.max - adjustment.neutral else adjustment.neutral - adjustment.min
        filtersGroup.adjustmentsFilter.set(adjustment, adjustment.neutral + range * fraction)
        requestRender()
    }

    /** The photo stays unfiltered until the selected table is loaded, and when it cannot be read. */
    private fun applyLookupFilter() {
        val selected = lookupFilters.firstOrNull { it.selected.get() }
        val uri = selected?.uri ?: Uri.EMPTY
        if (uri != lookupTableUri) {
            lookupTableUri = uri
            // a table in Picasso's memory cache comes back at once, through the target
            if (uri != Uri.EMPTY) MosaiquePicasso.get().loadFilter(uri).into(lookupTableTarget)
        }
        val loaded = uri != Uri.EMPTY && uri == loadedLookupTableUri
        // loaded implies a non-empty uri, which only a selected filter gives, so selected is
        // non-null here. Percentage 70 gives intensity 0.7.
        filtersGroup.lookupTableFilter.setIntensity(if (loaded) selected!!.percentage / 100f else 0f)
        requestRender()
    }

    private fun observeAdjustments() {
        // Callbacks on the previous list go first, or its values would keep applying here; each
        // new value is applied at once.
        adjustments.forEach { it.removeOnPropertyChangedCallback(observer) }
        adjustments = viewModel.adjustments.get().orEmpty()
        adjustments.forEach {
            it.addOnPropertyChangedCallback(observer)
            applyAdjustment(it)
        }
    }

    private fun observeLookupFilters() {
        lookupFilters.forEach {
            it.removeOnPropertyChangedCallback(observer)
            // Changes of a value and of its selected flag fall to the observer's else branch.
            it.selected.removeOnPropertyChangedCallback(observer)
        }
        lookupFilters = viewModel.lookupFilters.get().orEmpty()
        lookupFilters.forEach {
            it.addOnPropertyChangedCallback(observer)
            it.selected.addOnPropertyChangedCallback(observer)
        }
        applyLookupFilter()
    }

    private fun observed(observe: Boolean) {
        listOf(
            viewModel.gpuImagePosition, viewModel.gpuImageScale, viewModel.gpuImageRotation, viewModel.adjustments,
            viewModel.lookupFilters, viewModel.enableTrail, viewModel.requestRender
        ).forEach {
            if (observe) it.addOnPropertyChangedCallback(observer) else it.removeOnPropertyChangedCallback(observer)
        }
    }

    private companion object {
        const val MAX_SIZE = 2048
    }
}
