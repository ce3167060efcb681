/*
 * Shows one photo cell of a mosaic: when empty it offers an add-photo button, and once loaded it
 * renders the image through a GPU image view, showing remove, filter and adjustment buttons while
 * its frame has focus. An inner observer applies background image and shape changes from the image
 * view model. The viewModel setter re-points that observer and the binding, then fires a change so
 * everything refreshes.
 */
package com.obtano.mosaique.ui.made.image

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.Observable
import com.obtano.mosaique.core.BaseMosaiqueViewModel
import com.obtano.mosaique.core.BaseViewModelObserver
import com.obtano.mosaique.core.util.closeKeyboard
import com.obtano.mosaique.core.util.doNothing
import com.obtano.mosaique.ui.R
import com.obtano.mosaique.ui.common.view.MosaiqueView
import com.obtano.mosaique.ui.databinding.ViewMosaiqueBinding

class MosaiqueImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, viewModel: MosaiqueImageViewModel = MosaiqueImageViewModel()) : FrameLayout(context, attrs, defStyleAttr),
    MosaiqueView<MosaiqueImageViewModel, MosaiqueImageView.ViewModelObserver> {

    /**
     * Assigned first in init; the viewModel setter reads it, so it must exist before any model
     * swap.
     */
    override lateinit var viewModelObserver: ViewModelObserver

    private val layoutInflater = LayoutInflater.from(context)

    internal val binding = ViewMosaiqueBinding.inflate(layoutInflater, this, true)

    val currentBitmap
        get() = binding.gpuImage.getCurrentBitmap()

    /**
     * The observer and binding are rewired and pending bindings flushed before notifyChange, so
     * the new model's values reach the fresh wiring.
     */
    override var viewModel: MosaiqueImageViewModel = viewModel
        set(value) {
            field = value
            viewModelObserver.viewModel = value
            viewModelObserver.subscribe()
            binding.viewModel = value
            updateViewModel()
            binding.executePendingBindings()
            value.notifyChange()
        }

    /**
     * Any assignment, true or false, hides every overlay control and the progress bar; only true
     * lets the GPU view draw.
     */
    var enableCanvasDrawing = false
        set(value) {
            binding.addPhoto.visibility = View.GONE
            binding.focusableFrame.visibility = View.GONE
            binding.remove.visibility = View.GONE
            binding.filters.visibility = View.GONE
            binding.adjustments.visibility = View.GONE
            binding.progress.visibility = View.GONE

            binding.gpuImage.setWillNotDraw(!value)

            field = value
        }

    inner class ViewModelObserver : BaseViewModelObserver<MosaiqueImageViewModel>(this@MosaiqueImageView, viewModel) {

        val padding = resources.getDimensionPixelSize(R.dimen._2dp)

        /**
         * sender is matched against the model's observable fields: alpha and background colour are
         * ignored, a null image or shape changes nothing, and any other field goes to the base
         * observer.
         */
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            when (sender) {
                viewModel.alpha -> doNothing()
                viewModel.backgroundColor -> doNothing()
                viewModel.backgroundImage -> {
                    viewModel.backgroundImage.get()?.let { setImage(it) }
                }
                viewModel.shapeType -> {
                    viewModel.shapeType.get()?.let {
                        binding.focusableFrame.setBackgroundResource(when (it) {
                            // Only OVAL gets the oval frame; every other shape uses the default
                            // background.
                            BaseMosaiqueViewModel.Shape.OVAL -> R.drawable.draw_mosqaique_background_oval
                            else -> R.drawable.draw_mosqaique_background
                        })
                    }
                }
                else -> super.onPropertyChanged(sender, propertyId)
            }
        }
    }

    init {

        // Subscribed before the notifyChange at the end of init, so the initial values reach it.
        viewModelObserver = ViewModelObserver().apply { subscribe() }
        this.clipChildren = false
        updateViewModel()
        // Buttons show only when the frame itself gains focus and holds an image; losing focus or
        // being empty hides them, and addPhoto is left as is.
        binding.focusableFrame.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (v == binding.focusableFrame && hasFocus && !binding.gpuImage.isEmpty) {
                binding.remove.visibility = View.VISIBLE
                binding.adjustments.visibility = View.VISIBLE
                binding.filters.visibility = View.VISIBLE
                closeKeyboard()
            } else {
                binding.remove.visibility = View.GONE
                binding.adjustments.visibility = View.GONE
                binding.filters.visibility = View.GONE
            }
        }

        // Returns true only if this call moved focus to the frame.
        binding.gpuImage.setOnRequestExternalFrameFocus {
            if (!binding.focusableFrame.hasFocus()) {
                binding.focusableFrame.requestFocus()
                true
            } else {
                false
            }

        }

        // Clears frame focus by focusing the binding root's grandparent, which must be a ViewGroup
        // or the cast throws.
        binding.gpuImage.setOnClearExternalFrameFocus {
            if (binding.focusableFrame.hasFocus()) {
                (binding.root.parent.parent as ViewGroup).requestFocus()
                true
            } else {
                false
            }

        }

        viewModel.notifyChange()
    }

    /**
     * Marking both views non-empty lets the focus listener show the edit buttons. The focus and
     * render requests are posted to run later, and the spinner hides once loading completes.
     */
    private fun setImage(uri: Uri) {

        binding.addPhoto.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE

        binding.gpuImage.setImage(uri)
        binding.gpuImage.invalidate()
        binding.gpuImage.isEmpty = false
        binding.focusableFrame.isEmpty = false


        binding.gpuImage.post {
            binding.gpuImage.requestFocus()
            binding.gpuImage.requestRender()
        }

        binding.gpuImage.enqueueOnImageLoaded {
            binding.progress.visibility = View.GONE
        }
    }

    /**
     * The click lambdas read viewModel at click time and pass this view to it.
     */
    private fun updateViewModel() {
        binding.viewModel = viewModel
        binding.gpuImage.setViewModel(viewModel.gpuImageViewModel)
        binding.addPhoto.setOnClickListener { viewModel.onAddPhotoClicked(this) }
        binding.filters.setOnClickListener { viewModel.onFiltersClicked(this) }
        binding.adjustments.setOnClickListener { viewModel.onAdjustmentsClicked(this) }
    }

    /**
     * Subscribed on attach and unsubscribed on detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModelObserver.subscribe()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModelObserver.unsubscribe()
    }

    /**
     * Returns the cell to its empty state; isEmpty true stops the focus listener from showing edit
     * buttons until setImage runs again.
     */
    fun resetImageView() {
        binding.addPhoto.visibility = View.VISIBLE
        binding.remove.visibility = View.GONE
        binding.adjustments.visibility = View.GONE
        binding.filters.visibility = View.GONE
        binding.gpuImage.gpuImage.deleteImage()
        binding.gpuImage.requestRender()
        binding.gpuImage.isEmpty = true
        binding.focusableFrame.isEmpty = true
    }

    /**
     * TOP|END only when the name contains SCRAP_8 and isFirstImage is true; for example,
     * ("SCRAP_8.json", false) gives TOP|START.
     */
    fun setRemoveLayoutGravity(jsonFileName: String, isFirstImage: Boolean) {
        (binding.remove.layoutParams as LayoutParams).gravity = if (jsonFileName.contains("SCRAP_8") && isFirstImage) Gravity.TOP or Gravity.END else Gravity.TOP or Gravity.START
    }

    /**
     * The remove action comes only from the caller.
     */
    fun setRemoveOnClickListener(onClickListener: OnClickListener) {
        binding.remove.setOnClickListener(onClickListener)
    }
}
