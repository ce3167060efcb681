/*
 * Declares the typed handle for the HTML page layout: a WebView, an empty-state view, an included
 * toolbar binding and an included controls binding, all set once by the subclass constructor. The
 * static inflate and bind methods create instances against R.layout.fragment_gdpr_html, with the
 * short forms passing the default binding component to the deprecated long forms.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;

public abstract class FragmentGdprHtmlBinding extends ViewDataBinding {
  @NonNull
  public final View emptyView;

  /**
   * This and toolbar are bindings of included layouts, so their views are reached through them.
   */
  @NonNull
  public final LayoutGdprControlsBinding layoutGdprControls;

  @NonNull
  public final ToolbarNewStoriesBinding toolbar;

  @NonNull
  public final WebView webviewGdpr;

  protected FragmentGdprHtmlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView, LayoutGdprControlsBinding layoutGdprControls,
      ToolbarNewStoriesBinding toolbar, WebView webviewGdpr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.layoutGdprControls = layoutGdprControls;
    this.toolbar = toolbar;
    this.webviewGdpr = webviewGdpr;
  }

  @NonNull
  public static FragmentGdprHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGdprHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGdprHtmlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGdprHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentGdprHtmlBinding>inflateInternal(inflater, R.layout.fragment_gdpr_html, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGdprHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentGdprHtmlBinding>inflateInternal(inflater, R.layout.fragment_gdpr_html, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGdprHtmlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_gdpr_html.
    return (FragmentGdprHtmlBinding)bind(component, view, R.layout.fragment_gdpr_html);
  }
}
