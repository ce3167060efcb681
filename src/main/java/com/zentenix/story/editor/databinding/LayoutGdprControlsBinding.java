/*
 * Holds the three buttons of the layout_gdpr_controls layout as final fields, which the
 * constructor sets once from views already found in the inflated tree. Callers get an instance in
 * one of two ways: inflate builds the layout, or bind wraps an existing view. Both use the default
 * binding component. LayoutGdprControlsBindingImpl supplies the views to the constructor.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;

public abstract class LayoutGdprControlsBinding extends ViewDataBinding {
  @NonNull
  public final Button contactUs;

  @NonNull
  public final Button optIn;

  @NonNull
  public final Button optOut;

  protected LayoutGdprControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button contactUs, Button optIn, Button optOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactUs = contactUs;
    this.optIn = optIn;
    this.optOut = optOut;
  }

  @NonNull
  public static LayoutGdprControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutGdprControlsBinding>inflateInternal(inflater, R.layout.layout_gdpr_controls, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGdprControlsBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated layout_gdpr_controls, since that layout
    // id is what the lookup is made against.
    return (LayoutGdprControlsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_gdpr_controls);
  }
}
