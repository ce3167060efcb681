/*
 * Gives typed access to the web view layout: an included toolbar held as a nested binding, and a
 * WebView. They are obtained through inflate or bind and read as public final fields.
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

public abstract class FragmentWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarNewStoriesBinding toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Unlike the other toolbar screens, this one takes the toolbar first and the content view
   * second.
   */
  protected FragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarNewStoriesBinding toolbar,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller attaches
   * the returned root.
   */
  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View view) {
    return (FragmentWebViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_web_view);
  }
}
