/*
 * Declares the typed handle for the view_mosaique_text layout: four public final view references
 * and static factories that inflate or bind that layout. Each short factory fills in
 * DataBindingUtil's default binding component and delegates to the deprecated overload that takes
 * the component explicitly. Only those deprecated overloads pass the layout id to the library. The
 * concrete subclass in the same package locates the views and hands them to the protected
 * constructor.
 */
package com.obtano.mosaique.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.autofit.et.lib.AutoFitEditText;
import com.obtano.mosaique.ui.common.R;

public abstract class ViewMosaiqueTextBinding extends ViewDataBinding {

  public final CardView close;
  public final View handle;
  public final AutoFitEditText text;
  public final FrameLayout textContainer;

  /**
   * Only subclasses call this, and the views it stores are final, so they are fixed for the life
   * of the binding. _localFieldCount is how many observable fields the subclass watches.
   */
  protected ViewMosaiqueTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView close, View handle, AutoFitEditText text, FrameLayout textContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.handle = handle;
    this.text = text;
    this.textContainer = textContainer;
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  public static ViewMosaiqueTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that was inflated elsewhere instead of inflating a new one.
   */
  public static ViewMosaiqueTextBinding bind(View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  public static ViewMosaiqueTextBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMosaiqueTextBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // The type argument lets inflateInternal hand back the binding it creates for this layout id
    // as this type.
    return ViewDataBinding.<ViewMosaiqueTextBinding>inflateInternal(inflater, R.layout.view_mosaique_text, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static ViewMosaiqueTextBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return ViewDataBinding.<ViewMosaiqueTextBinding>inflateInternal(inflater, R.layout.view_mosaique_text, null, false, bindingComponent);
  }

  @Deprecated
  public static ViewMosaiqueTextBinding bind(View root, Object bindingComponent) {
    return bind(bindingComponent, root, R.layout.view_mosaique_text);
  }
}
