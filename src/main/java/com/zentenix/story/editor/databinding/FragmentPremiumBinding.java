/*
 * Gives typed access to the premium layout: a price text view and a subscribe button. They are
 * obtained through inflate or bind and read as public final fields.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;

public abstract class FragmentPremiumBinding extends ViewDataBinding {
  @NonNull
  public final TextView price;

  @NonNull
  public final Button subscribe;

  /**
   * The concrete subclass passes in the views already cast, price first and then subscribe.
   */
  protected FragmentPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView price, Button subscribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.price = price;
    this.subscribe = subscribe;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller attaches
   * the returned root.
   */
  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPremiumBinding>inflateInternal(inflater, R.layout.fragment_premium, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view must be the root of this layout.
   */
  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View view) {
    return (FragmentPremiumBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_premium);
  }
}
