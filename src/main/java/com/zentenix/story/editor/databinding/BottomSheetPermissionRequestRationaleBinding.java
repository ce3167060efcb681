/*
 * Binding type for bottom_sheet_permission_request_rationale, with no child view fields and no
 * variables. inflate creates the views from that layout, and bind wraps a view already inflated
 * from it. Both use the default binding component.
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

public abstract class BottomSheetPermissionRequestRationaleBinding extends ViewDataBinding {
  /**
   * Subclasses pass how many observable fields they track; the subclass shown here passes 0.
   */
  protected BottomSheetPermissionRequestRationaleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BottomSheetPermissionRequestRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BottomSheetPermissionRequestRationaleBinding>inflateInternal(inflater, R.layout.bottom_sheet_permission_request_rationale, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetPermissionRequestRationaleBinding bind(@NonNull View view) {
    return (BottomSheetPermissionRequestRationaleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_permission_request_rationale);
  }
}
