package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;
import com.zentenix.story.editor.editor.EditorViewModel;

public abstract class BottomSheetPackagesBinding extends ViewDataBinding {
  @Bindable
  protected EditorViewModel mViewModel;

  protected BottomSheetPackagesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable EditorViewModel viewModel);

  @Nullable
  public EditorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BottomSheetPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BottomSheetPackagesBinding>inflateInternal(inflater, R.layout.bottom_sheet_packages, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetPackagesBinding bind(@NonNull View view) {
    return (BottomSheetPackagesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_packages);
  }
}
