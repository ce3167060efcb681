/*
 * Binding type for banner_premium, with no child view fields and no variables. Its static inflate
 * creates the views from that layout, and its static bind wraps a view already inflated from it.
 * Both use the default binding component.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;

public abstract class BannerPremiumBinding extends ViewDataBinding {
  protected BannerPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BannerPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BannerPremiumBinding>inflateInternal(inflater, R.layout.banner_premium, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BannerPremiumBinding bind(@NonNull View view) {
    return (BannerPremiumBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.banner_premium);
  }
}
