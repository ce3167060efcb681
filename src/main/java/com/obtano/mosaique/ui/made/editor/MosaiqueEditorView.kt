package com.obtano.mosaique.ui.made.editor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.Observable
import com.obtano.mosaique.core.BaseViewModelObserver
import com.obtano.mosaique.ui.databinding.ViewMosaiqueEditorBinding

/**
 * The collage: a card sized and coloured (or given an image) by its [MosaiqueEditorViewModel], holding the
 * layer views in its content container.
 */
class MosaiqueEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewMosaiqueEditorBinding = ViewMosaiqueEditorBinding.inflate(LayoutInflater.from(context), this, true)

    private var viewModelObserver: ViewModelObserver? = null

    /**
     * The old observer is dropped first. The new one subscribes before the notification, so it is
     * already registered when the change goes out.
     */
    fun setViewModel(viewModel: MosaiqueEditorViewModel) {
        viewModelObserver?.unsubscribe()
        viewModelObserver = ViewModelObserver(viewModel).apply { subscribe() }
        viewModel.notifyChange()
    }

    /**
     * Listening is tied to the window: it subscribes again on reattach and stops on detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModelObserver?.subscribe()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModelObserver?.unsubscribe()
    }

    /** Applies the size and the background to the card; the card keeps its place. */
    private inner class ViewModelObserver(viewModel: MosaiqueEditorViewModel) :
        BaseViewModelObserver<MosaiqueEditorViewModel>(binding.card, viewModel) {

        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // Only changes sent by these four fields reach the base handler. Anything else is
            // dropped, including changes sent by the view model itself.
            when (sender) {
                viewModel.width, viewModel.height, viewModel.backgroundColor, viewModel.backgroundImage ->
                    super.onPropertyChanged(sender, propertyId)
            }
        }
    }
}
