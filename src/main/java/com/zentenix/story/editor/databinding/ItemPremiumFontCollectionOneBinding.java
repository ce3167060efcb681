/*
 * Gives typed access to the one ImageView, ivFontCard, in the item_premium_font_collection_one
 * layout. It holds no bound variable, so this class writes no data into the view. inflate creates
 * the layout, and bind wraps an existing root of it. Overloads without a component forward
 * DataBindingUtil's default component to the deprecated ones that do the work.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;

public abstract class ItemPremiumFontCollectionOneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFontCard;

  /**
   * The local field count lets ViewDataBinding size its table of watched observable fields.
   */
  protected ItemPremiumFontCollectionOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFontCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFontCard = ivFontCard;
  }

  @NonNull
  public static ItemPremiumFontCollectionOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPremiumFontCollectionOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPremiumFontCollectionOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the font collection layout and returns its binding as this type.
    return ViewDataBinding.<ItemPremiumFontCollectionOneBinding>inflateInternal(inflater, R.layout.item_premium_font_collection_one, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPremiumFontCollectionOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root for the caller to add.
    return ViewDataBinding.<ItemPremiumFontCollectionOneBinding>inflateInternal(inflater, R.layout.item_premium_font_collection_one, null, false, component);
  }

  public static ItemPremiumFontCollectionOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPremiumFontCollectionOneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is the root of an item_premium_font_collection_one layout.
    return (ItemPremiumFontCollectionOneBinding)bind(component, view, R.layout.item_premium_font_collection_one);
  }
}
