/*
 * Declares the typed handle for the editor fragment layout: its plain views, five included
 * sub-layout bindings, and a bindable EditorViewModel. A subclass receives all of these in the
 * constructor and supplies setViewModel. The static inflate and bind methods are the entry points
 * for getting an instance. The short forms pass the default binding component to the deprecated
 * long forms, which inflate or bind against R.layout.fragment_editor.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zentenix.story.editor.R;
import com.zentenix.story.editor.editor.EditorViewModel;
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorView;

public abstract class FragmentEditorBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * This and the other fields typed as *Binding hold the bindings of included layouts, not plain
   * views.
   */
  @NonNull
  public final BottomSheetPackagesBinding bottomSheetPackages;

  @NonNull
  public final BottomSheetPermissionRequestRationaleBinding bottomSheetPermissionRequestRationale;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ToolbarEditorBinding editorToolbar;

  @NonNull
  public final MosaiqueEditorView editorView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final BannerPremiumBinding premiumBanner;

  @NonNull
  public final EditorTextToolbarBinding textAttributesToolbar;

  /**
   * Stored by the subclass's setViewModel and read back by getViewModel; null until a model is
   * set.
   */
  @Bindable
  protected EditorViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed slots to reserve; the subclass passes
   * one per included binding it watches.
   */
  protected FragmentEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, BottomSheetPackagesBinding bottomSheetPackages,
      BottomSheetPermissionRequestRationaleBinding bottomSheetPermissionRequestRationale,
      RelativeLayout contentContainer, ToolbarEditorBinding editorToolbar,
      MosaiqueEditorView editorView, ProgressBar loading, BannerPremiumBinding premiumBanner,
      EditorTextToolbarBinding textAttributesToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.bottomSheetPackages = bottomSheetPackages;
    this.bottomSheetPermissionRequestRationale = bottomSheetPermissionRequestRationale;
    this.contentContainer = contentContainer;
    this.editorToolbar = editorToolbar;
    this.editorView = editorView;
    this.loading = loading;
    this.premiumBanner = premiumBanner;
    this.textAttributesToolbar = textAttributesToolbar;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable EditorViewModel viewModel);

  @Nullable
  public EditorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_editor into root. With attachToRoot false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentEditorBinding>inflateInternal(inflater, R.layout.fragment_editor, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentEditorBinding>inflateInternal(inflater, R.layout.fragment_editor, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already-inflated view. The cast holds only if the view came from
    // fragment_editor.
    return (FragmentEditorBinding)bind(component, view, R.layout.fragment_editor);
  }
}
