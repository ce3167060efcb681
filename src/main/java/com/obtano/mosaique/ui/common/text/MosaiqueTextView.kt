/*
 * Shows an editable text box whose content and style are kept in a MosaiqueTextViewModel. The
 * inner ViewModelObserver listens to the model's observable fields and copies each change onto the
 * inner text view. A TextWatcher writes typed text back into the model. The text view and this
 * frame share one touch listener, and the handle has a second one; both are given the model, and
 * once laid out, the view itself. Replacing the view model resubscribes the observer, passes the
 * new model to both listeners and fires every field.
 */
package com.obtano.mosaique.ui.common.text

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.Observable

import com.obtano.mosaique.core.BaseViewModelObserver
import com.obtano.mosaique.core.util.parent
import com.obtano.mosaique.ui.common.databinding.ViewMosaiqueTextBinding
import com.obtano.mosaique.ui.common.view.MosaiqueView

class MosaiqueTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewModel: MosaiqueTextViewModel = MosaiqueTextViewModel()
) :
    FrameLayout(context, attrs, defStyleAttr),
    MosaiqueView<MosaiqueTextViewModel, MosaiqueTextView.ViewModelObserver> {

    private val assetsManager by lazy { context.assets }
    /**
     * Inflated with attachToParent true, so the child views are already inside this FrameLayout
     * when init runs.
     */
    val binding = ViewMosaiqueTextBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The setter runs only when the model is reassigned, not for the constructor value; its final
     * notifyChange fires every field of the new model.
     */
    override var viewModel: MosaiqueTextViewModel = viewModel
        set(value) {
            field = value
            viewModelObserver.subscribe()
            moveTouchListener.viewModel = value
            scaleAndRotateTouchListener.viewModel = value
            value.notifyChange()
        }
    /**
     * Subscribes as soon as it is built; onAttachedToWindow and onDetachedFromWindow subscribe and
     * unsubscribe it again as the view enters and leaves a window.
     */
    override var viewModelObserver = ViewModelObserver().also { it.subscribe() }
    /**
     * The delegate passes each event on to the inner text view and returns true, so the event
     * counts as consumed.
     */
    private var moveTouchListener =
        MoveTouchListener(viewModel, delegateOnTouchEvent = {
            binding.text.onTouchEvent(it)
            true
        })
    /**
     * On each move, the text size is reset from the text view's current pixel height, and the text
     * view takes focus so the close button and handle stay visible.
     */
    private var scaleAndRotateTouchListener =
        ScaleAndRotateTouchListener(viewModel, onMove = {
            binding.text.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (binding.text.height.toFloat())
            )
            if (!binding.text.hasFocus()) binding.text.requestFocus()
        })

    init {
        binding.text.textDirection = View.TEXT_DIRECTION_LOCALE
        // With clipping off, children may draw past this view's bounds and padding;
        // onAttachedToWindow also turns clipping off on the parent.
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        isFocusableInTouchMode = true
        binding.handle.setOnTouchListener(scaleAndRotateTouchListener)
        // The close button and handle are shown only while the inner text view has focus.
        binding.text.setOnFocusChangeListener { view, focused ->
            binding.close.visibility = if (focused) View.VISIBLE else View.GONE
            binding.handle.visibility = if (focused) View.VISIBLE else View.GONE
        }
        binding.text.setOnTouchListener(moveTouchListener)
        binding.text.setEnableSizeCache(false)
        binding.text.setMinTextSize(2f)
        setOnTouchListener(moveTouchListener)
        // Both listeners are set up just before the first draw, when layout has given this view
        // its size and position.
        OneShotPreDrawListener.add(this) {
            scaleAndRotateTouchListener.init(this)
        }
        OneShotPreDrawListener.add(this) {
            moveTouchListener.init(this)
        }
        // apply the view model's current values to the view
        viewModel.notifyChange()
        binding.text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The text field is detached from the observer while it is set and then
                // reattached, so updateText does not write the same string back into the editor
                // during typing. Any edit also marks the default value as changed.
                if (charSequence != null) {
                    val observableField = viewModel.text
                    viewModelObserver.unsubscribe(observableField)
                    observableField.set(charSequence.toString())
                    viewModelObserver.subscribe(observableField)
                    viewModel.defaultValueChanged = true
                }
            }
        })
    }

    private fun setText(text: String) {
        binding.text.setText(text)
    }

    /**
     * The inner text view holds focus on its own, so it is cleared too; that also hides the close
     * button and handle.
     */
    override fun clearFocus() {
        super.clearFocus()
        binding.text.clearFocus()
    }

    val defaultValueChanged: Boolean
        get() = viewModel.defaultValueChanged

    fun isNewText(): Boolean {
        return viewModel.isNew
    }

    /**
     * Maps each observed model field to one update method; fields not handled here go to the base
     * class.
     */
    inner class ViewModelObserver :
        BaseViewModelObserver<MosaiqueTextViewModel>(this@MosaiqueTextView, viewModel) {

        /**
         * Alpha is a fraction scaled to 0 to 255 and truncated, e.g. 0.5 gives 127. It applies to
         * the text colour and the container background, while the text view's own background is
         * kept fully opaque.
         */
        private fun updateTextAlpha() {
            binding.text.setTextColor(
                binding.text.textColors.withAlpha(
                    (viewModel.alpha.get() * 255).toInt()
                )
            )
            binding.textContainer.background?.alpha = (viewModel.alpha.get() * 255).toInt()
            binding.text.background?.alpha = 255
        }

        /**
         * A null path or the literal text "null" leaves the typeface unchanged; otherwise the font
         * is loaded from the app's assets and the size is reset from the current height.
         */
        private fun updateTypefacePath() = viewModel.typefacePath.get()?.let {
            if (it != "null") {
                binding.text.typeface = Typeface.createFromAsset(assetsManager, it)
                binding.text.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    (binding.text.height.toFloat())
                )
            }
        }

        /**
         * setTextColor takes the colour's own alpha, so the model's alpha is applied again
         * straight after.
         */
        private fun updateTextColor() {
            binding.text.setTextColor(viewModel.textColor.get())
            updateTextAlpha()
        }

        private fun updateBackgroundColor() {
            binding.textContainer.setBackgroundColor(viewModel.backgroundColor.get())
        }

        private fun updateLineSpacing() {
            // Extra spacing is added in pixels with a multiplier of 1, so each line grows by
            // exactly that amount.
            binding.text.setLineSpacing(viewModel.lineSpacing.get(), 1f)
            binding.text.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (binding.text.height.toFloat())
            )
        }

        private fun updateCharSpacing() {
            binding.text.letterSpacing = viewModel.charSpacing.get()
            binding.text.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (binding.text.height.toFloat())
            )
        }

        private fun updateText() {
            viewModel.text.get()?.let {
                setText(it)
                binding.textContainer.requestLayout()
                binding.text.requestLayout()
                // The size is recomputed in a posted task, so it runs after the layout requested
                // above and reads a height that reflects the new text.
                binding.text.post {
                    binding.text.requestLayout()
                    binding.text.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        (binding.text.height.toFloat())
                    )
                }
                this@MosaiqueTextView.invalidate()
            }
        }

        /**
         * The sender is matched against each field of the current model to pick the one view
         * property to refresh.
         */
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            when (sender) {
                viewModel.alpha -> updateTextAlpha()
                viewModel.typefacePath -> updateTypefacePath()
                viewModel.textColor -> updateTextColor()
                viewModel.backgroundColor -> updateBackgroundColor()
                viewModel.lineSpacing -> updateLineSpacing()
                viewModel.charSpacing -> updateCharSpacing()
                viewModel.text -> updateText()
                else -> super.onPropertyChanged(sender, propertyId)
            }
        }


        /**
         * Registers this observer on six text-specific fields after the base registration;
         * unsubscribe removes the same six.
         */
        override fun subscribe() {
            super.subscribe()
            this.let {
                viewModel.typefacePath.addOnPropertyChangedCallback(it)
                viewModel.textColor.addOnPropertyChangedCallback(it)
                viewModel.backgroundColor.addOnPropertyChangedCallback(it)
                viewModel.lineSpacing.addOnPropertyChangedCallback(it)
                viewModel.charSpacing.addOnPropertyChangedCallback(it)
                viewModel.text.addOnPropertyChangedCallback(it)
            }
        }

        override fun unsubscribe() {
            super.unsubscribe()
            this.let {
                viewModel.typefacePath.removeOnPropertyChangedCallback(it)
                viewModel.textColor.removeOnPropertyChangedCallback(it)
                viewModel.backgroundColor.removeOnPropertyChangedCallback(it)
                viewModel.lineSpacing.removeOnPropertyChangedCallback(it)
                viewModel.charSpacing.removeOnPropertyChangedCallback(it)
                viewModel.text.removeOnPropertyChangedCallback(it)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The parent must not clip either, or anything drawn outside this view would be cut off
        // there.
        parent().clipChildren = false
        viewModelObserver.subscribe()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModelObserver.unsubscribe()
    }

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        // Focus given to this frame is passed to the inner text view before the base handling
        // runs.
        if (gainFocus) binding.text.requestFocus()
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }

    override fun setFocusable(focusable: Boolean) {
        super.setFocusable(focusable)
        // Keeps the inner text view's focusability in step with the frame's.
        binding.text.isFocusable = focusable
    }
}
