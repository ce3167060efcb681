/*
 * Declares the typed handle for the view_mosaique_editor layout, holding a card, the frame that
 * wraps it and a content frame. The short factories supply DataBindingUtil's default component and
 * delegate to the deprecated overloads, which pass the layout id to inflateInternal or bind. The
 * subclass resolves the views and calls the protected constructor.
 */
package com.obtano.mosaique.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtano.mosaique.ui.R;

public abstract class ViewMosaiqueEditorBinding extends ViewDataBinding {

  public final CardView card;
  public final FrameLayout cardContainer;
  public final FrameLayout contentContainer;

  /**
   * The three views are stored once in final fields; _localFieldCount counts the observables the
   * subclass watches.
   */
  protected ViewMosaiqueEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, FrameLayout cardContainer, FrameLayout contentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.cardContainer = cardContainer;
    this.contentContainer = contentContainer;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added to one.
   */
  public static ViewMosaiqueEditorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ViewMosaiqueEditorBinding bind(View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  public static ViewMosaiqueEditorBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMosaiqueEditorBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ViewMosaiqueEditorBinding>inflateInternal(inflater, R.layout.view_mosaique_editor, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static ViewMosaiqueEditorBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // A null parent and false attach make this the same as the three-argument overload with no
    // container.
    return ViewDataBinding.<ViewMosaiqueEditorBinding>inflateInternal(inflater, R.layout.view_mosaique_editor, null, false, bindingComponent);
  }

  @Deprecated
  public static ViewMosaiqueEditorBinding bind(View root, Object bindingComponent) {
    // The layout id lets the library pick the binding that matches this root.
    return bind(bindingComponent, root, R.layout.view_mosaique_editor);
  }
}
