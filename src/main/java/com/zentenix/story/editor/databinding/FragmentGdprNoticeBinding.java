/*
 * Binding type for fragment_gdpr_notice. It exposes the accept and more buttons as non-null fields
 * and declares no variables. inflate creates the views from the layout and bind wraps an already
 * inflated view, both with the default binding component.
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

public abstract class FragmentGdprNoticeBinding extends ViewDataBinding {
  @NonNull
  public final Button accept;

  @NonNull
  public final Button more;

  /**
   * The buttons are stored exactly as the subclass passes them, accept first and more second.
   */
  protected FragmentGdprNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button accept, Button more) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.more = more;
  }

  @NonNull
  public static FragmentGdprNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentGdprNoticeBinding>inflateInternal(inflater, R.layout.fragment_gdpr_notice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGdprNoticeBinding bind(@NonNull View view) {
    return (FragmentGdprNoticeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_gdpr_notice);
  }
}
