/*
 * An image view that shows a shape's background colour or background image and keeps them in step
 * with its MosaiqueShapeViewModel through an inner observer. The observer subscribes on attach and
 * unsubscribes on detach. Replacing the view model unsubscribes, then subscribes again only while
 * attached, then calls notifyChange to push the new model's values to the view.
 */
package com.obtano.mosaique.ui.made.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.Observable
import com.obtano.mosaique.core.BaseViewModelObserver
import com.obtano.mosaique.ui.common.view.MosaiqueView
import com.squareup.picasso.Picasso

class MosaiqueShapeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewModel: MosaiqueShapeViewModel = MosaiqueShapeViewModel()
) : AppCompatImageView(context, attrs, defStyleAttr), MosaiqueView<MosaiqueShapeViewModel, MosaiqueShapeView.ViewModelObserver> {

	override var viewModel: MosaiqueShapeViewModel = viewModel
		set(value) {
			viewModelObserver.unsubscribe()
			field = value
			// A detached view stays unsubscribed until onAttachedToWindow subscribes it.
			if (isAttachedToWindow) {
				viewModelObserver.subscribe()
			}
			value.notifyChange()
		}

	override var viewModelObserver: ViewModelObserver = ViewModelObserver().also { it.subscribe() }

	init {
		viewModelObserver.subscribe()
		viewModel.notifyChange()
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()

		viewModelObserver.subscribe()
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()

		viewModelObserver.unsubscribe()
	}

	inner class ViewModelObserver : BaseViewModelObserver<MosaiqueShapeViewModel>(this@MosaiqueShapeView, this@MosaiqueShapeView.viewModel) {

		override fun onPropertyChanged(sender: Observable, propertyId: Int) {
			when (sender) {
				viewModel.backgroundColor -> {
					this@MosaiqueShapeView.setBackgroundColor(viewModel.backgroundColor.get())
				}

				viewModel.backgroundImage -> {
					// A null URI leaves the current image as it is; fit() scales the loaded image
					// to the view's laid-out bounds.
					viewModel.backgroundImage.get()
						?.let { uri -> Picasso.get().load(uri).fit().into(this@MosaiqueShapeView) }
				}

				else -> super.onPropertyChanged(sender, propertyId)
			}
		}
	}
}
