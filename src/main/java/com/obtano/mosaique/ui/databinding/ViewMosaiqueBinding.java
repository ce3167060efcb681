/*
 * Declares the typed handle for the view_mosaique layout: seven public final view references, a
 * bindable MosaiqueImageViewModel slot, and static factories. The short factories pass
 * DataBindingUtil's default component to the deprecated overloads, which give the layout id to
 * inflateInternal or bind. The view model is read through getViewModel. It is written only by the
 * subclass's setViewModel, and setVariable routes the BR.viewModel id there as well.
 */
package com.obtano.mosaique.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtano.mosaique.core.image.MosaiqueGPUImageView;
import com.obtano.mosaique.ui.R;
import com.obtano.mosaique.ui.made.image.MosaiqueFocusableView;
import com.obtano.mosaique.ui.made.image.MosaiqueImageViewModel;

public abstract class ViewMosaiqueBinding extends ViewDataBinding {

  public final ImageButton addPhoto;
  public final CardView adjustments;
  public final CardView filters;
  public final MosaiqueFocusableView focusableFrame;
  public final MosaiqueGPUImageView gpuImage;
  public final ProgressBar progress;
  public final CardView remove;
  @Bindable
  protected MosaiqueImageViewModel mViewModel;

  /**
   * The views are stored once in final fields; _localFieldCount is the number of observables the
   * subclass watches.
   */
  protected ViewMosaiqueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton addPhoto, CardView adjustments, CardView filters,
      MosaiqueFocusableView focusableFrame, MosaiqueGPUImageView gpuImage, ProgressBar progress,
      CardView remove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhoto = addPhoto;
    this.adjustments = adjustments;
    this.filters = filters;
    this.focusableFrame = focusableFrame;
    this.gpuImage = gpuImage;
    this.progress = progress;
    this.remove = remove;
  }

  public static ViewMosaiqueBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated, for example by a parent layout, instead of inflating a new one.
   */
  public static ViewMosaiqueBinding bind(View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  public static ViewMosaiqueBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMosaiqueBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // Passes the caller's parent and attach flag through, so with a non-null root the layout
    // params come from it even when attachToRoot is false.
    return ViewDataBinding.<ViewMosaiqueBinding>inflateInternal(inflater, R.layout.view_mosaique, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static ViewMosaiqueBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return ViewDataBinding.<ViewMosaiqueBinding>inflateInternal(inflater, R.layout.view_mosaique, null, false, bindingComponent);
  }

  @Deprecated
  public static ViewMosaiqueBinding bind(View root, Object bindingComponent) {
    return bind(bindingComponent, root, R.layout.view_mosaique);
  }

  /**
   * Returns null until setViewModel has been called.
   */
  public MosaiqueImageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the subclass; setVariable with BR.viewModel ends up here.
   */
  public abstract void setViewModel(MosaiqueImageViewModel viewModel);
}
