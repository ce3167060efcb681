/*
 * Gives typed access to the open-source layout: a libraries list plus an included toolbar. The
 * toolbar is held as the same nested binding type the new-stories screen uses, and both are
 * obtained through inflate or bind.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zentenix.story.editor.R;

public abstract class FragmentOpenSourceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView libraries;

  /**
   * Nested binding for the included toolbar; its views are reached through this object.
   */
  @NonNull
  public final ToolbarNewStoriesBinding toolbar;

  protected FragmentOpenSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView libraries,
      ToolbarNewStoriesBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.libraries = libraries;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller attaches
   * the returned root.
   */
  @NonNull
  public static FragmentOpenSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentOpenSourceBinding>inflateInternal(inflater, R.layout.fragment_open_source, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOpenSourceBinding bind(@NonNull View view) {
    return (FragmentOpenSourceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_open_source);
  }
}
