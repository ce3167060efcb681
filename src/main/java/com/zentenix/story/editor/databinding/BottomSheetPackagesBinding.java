/*
 * Binding type for bottom_sheet_packages. It holds the sheet's six RecyclerViews (background
 * types, colours, patterns and photos, filters and adjustments) and its EditorSeekBar as non-null
 * fields, plus one bindable EditorViewModel variable. A subclass passes the views to the
 * constructor and implements setViewModel. getViewModel returns whatever was last stored, or null
 * before any set. inflate and bind both use the default binding component with this layout.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zentenix.story.editor.R;
import com.zentenix.story.editor.editor.EditorViewModel;
import com.zentenix.story.editor.ui.widget.EditorSeekBar;

public abstract class BottomSheetPackagesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView adjustments;

  @NonNull
  public final RecyclerView backgroundColors;

  @NonNull
  public final RecyclerView backgroundPatterns;

  @NonNull
  public final RecyclerView backgroundPhotos;

  @NonNull
  public final RecyclerView backgroundTypes;

  @NonNull
  public final RecyclerView filters;

  @NonNull
  public final EditorSeekBar packagesSeekBar;

  @Bindable
  protected EditorViewModel mViewModel;

  /**
   * Each view is stored as passed. Several arguments share the RecyclerView type, so a subclass
   * must keep the parameter order or the fields will point at the wrong lists.
   */
  protected BottomSheetPackagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView adjustments, RecyclerView backgroundColors, RecyclerView backgroundPatterns,
      RecyclerView backgroundPhotos, RecyclerView backgroundTypes, RecyclerView filters,
      EditorSeekBar packagesSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adjustments = adjustments;
    this.backgroundColors = backgroundColors;
    this.backgroundPatterns = backgroundPatterns;
    this.backgroundPhotos = backgroundPhotos;
    this.backgroundTypes = backgroundTypes;
    this.filters = filters;
    this.packagesSeekBar = packagesSeekBar;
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
