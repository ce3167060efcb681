/*
 * Mirrors a BaseMosaiqueViewModel onto one Android View. subscribe registers this callback on the
 * model's fields, and each later change arrives in onPropertyChanged, which copies the new value
 * onto the view. Subscribed fields with no branch, such as shapeType, change nothing here.
 * unsubscribe acts on whatever viewModel holds when called, so unsubscribe before assigning a new
 * viewModel and subscribe again afterwards.
 */
package com.obtano.mosaique.core

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import timber.log.Timber

abstract class BaseViewModelObserver<VM : BaseMosaiqueViewModel>(
    private val view: View,
    var viewModel: VM
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        // Each branch matches the sender against one of this model's field objects; any other
        // sender, including a field added through subscribe(field), falls through with no effect
        // unless a subclass overrides this method.
        when (sender) {
            viewModel.id -> {
                view.id = viewModel.id.get()
            }
            viewModel.width -> {
                // With existing params only this dimension changes, and requestLayout makes it
                // take effect; without params, new FrameLayout params are built with height 0,
                // e.g. width 200 gives 200x0 until the height branch sets the other side.
                if (view.layoutParams != null) {
                    view.layoutParams.width = viewModel.width.get()
                    view.requestLayout()
                } else {
                    view.layoutParams = FrameLayout.LayoutParams(viewModel.width.get(), 0)
                }
            }
            viewModel.height -> {
                if (view.layoutParams != null) {
                    view.layoutParams.height = viewModel.height.get()
                    view.requestLayout()
                } else {
                    // Mirrors the width case: width stays 0 until the width branch runs.
                    view.layoutParams = FrameLayout.LayoutParams(0, viewModel.height.get())
                }
            }
            viewModel.x -> {
                view.x = viewModel.x.get()
            }
            viewModel.y -> {
                view.y = viewModel.y.get()
            }
            viewModel.alpha -> {
                view.alpha = viewModel.alpha.get()
            }
            viewModel.rotation -> {
                view.rotation = viewModel.rotation.get()
            }
            viewModel.backgroundColor -> {
                view.setBackgroundColor(viewModel.backgroundColor.get())
            }
            viewModel.backgroundImage -> {
                // A null Uri skips loading; otherwise the image is fetched asynchronously and
                // applied only when the bitmap arrives.
                viewModel.backgroundImage.get()?.let {
                    Picasso.get()
                        .load(it)
                        .into(object : Target {
                            override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                                Timber.e("Failed to load mosaique background: $view")
                            }

                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) { /* Do Nothing */
                            }

                            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                                // Replaces the whole background, so it overrides any color from
                                // the backgroundColor branch, and a later color change replaces
                                // this bitmap.
                                view.background = BitmapDrawable(view.resources, bitmap)
                            }
                        })
                }

            }
        }
    }

    open fun subscribe() {
        viewModel.id.addOnPropertyChangedCallback(this)
        viewModel.width.addOnPropertyChangedCallback(this)
        viewModel.height.addOnPropertyChangedCallback(this)
        viewModel.x.addOnPropertyChangedCallback(this)
        viewModel.y.addOnPropertyChangedCallback(this)
        viewModel.rotation.addOnPropertyChangedCallback(this)
        viewModel.alpha.addOnPropertyChangedCallback(this)

        viewModel.backgroundColor.addOnPropertyChangedCallback(this)
        viewModel.backgroundImage.addOnPropertyChangedCallback(this)
        viewModel.shapeType.addOnPropertyChangedCallback(this)
    }

    /**
     * Lets subclasses attach fields of their own; pair each call with unsubscribe(field).
     */
    fun subscribe(field: ObservableField<*>) {
        field.addOnPropertyChangedCallback(this)
    }

    open fun unsubscribe() {
        viewModel.id.removeOnPropertyChangedCallback(this)
        viewModel.width.removeOnPropertyChangedCallback(this)
        viewModel.height.removeOnPropertyChangedCallback(this)
        viewModel.x.removeOnPropertyChangedCallback(this)
        viewModel.y.removeOnPropertyChangedCallback(this)
        viewModel.rotation.removeOnPropertyChangedCallback(this)
        viewModel.alpha.removeOnPropertyChangedCallback(this)

        viewModel.backgroundColor.removeOnPropertyChangedCallback(this)
        viewModel.backgroundImage.removeOnPropertyChangedCallback(this)
        viewModel.shapeType.removeOnPropertyChangedCallback(this)
    }

    fun unsubscribe(field: ObservableField<*>) {
        field.removeOnPropertyChangedCallback(this)
    }
}
