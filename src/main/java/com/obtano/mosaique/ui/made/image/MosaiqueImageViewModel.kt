/*
 * View-model state for an image cell. It exposes the filter, adjustment, position, rotation, scale
 * and render-flag observables held by its own MosaiqueGpuImageViewModel, so bindings on either
 * object see the same instances. Click callbacks are plain lambdas that the host assigns.
 */
package com.obtano.mosaique.ui.made.image

import android.graphics.PointF
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import com.obtano.mosaique.core.BaseMosaiqueViewModel
import com.obtano.mosaique.core.image.MosaiqueGpuImageViewModel
import com.obtano.mosaique.core.util.ObservableAdjustmentValue
import com.obtano.mosaique.core.util.ObservableLookupFilterValue

class MosaiqueImageViewModel : BaseMosaiqueViewModel() {

	/**
	 * Callbacks default to no-ops, so a click before the host assigns one does nothing.
	 */
	var onAddPhotoClicked: (MosaiqueImageView) -> Unit = {}
	var onRemoveClicked: (MosaiqueImageView) -> Unit = {}
	var onFiltersClicked: (MosaiqueImageView) -> Unit = {}
	var onAdjustmentsClicked: (MosaiqueImageView) -> Unit = {}
	
	val gpuImageViewModel = MosaiqueGpuImageViewModel()

	val adjustments: ObservableField<List<ObservableAdjustmentValue>>
		get() = gpuImageViewModel.adjustments
	val lookupFilters: ObservableField<List<ObservableLookupFilterValue>>
		get() = gpuImageViewModel.lookupFilters
	val gpuImagePosition: ObservableField<PointF>
		get() = gpuImageViewModel.gpuImagePosition

	val gpuImageRotation: ObservableFloat
		get() = gpuImageViewModel.gpuImageRotation

	val gpuImageScale: ObservableFloat
		get() = gpuImageViewModel.gpuImageScale

	internal val requestRender: ObservableBoolean
		get() = gpuImageViewModel.requestRender

	/**
	 * Cascades to the GPU model and the render flag so that every delegated binding refreshes too.
	 */
	override fun notifyChange() {
		super.notifyChange()

		gpuImageViewModel.notifyChange()
		requestRender.notifyChange()
	}

	/**
	 * ObservableBoolean only notifies when the value changes, so setting true while it is already
	 * true fires nothing; notifyChange forces a callback.
	 */
	fun requestRender() {
		requestRender.set(true)
	}

	/**
	 * Resets only the GPU state; the assigned callbacks are kept.
	 */
	override fun reset() {
		gpuImageViewModel.reset()
	}
}
