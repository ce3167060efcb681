/*
 * Gives typed access to the new-stories layout: a list of new stories and an included toolbar. The
 * toolbar is exposed as its own nested binding rather than a raw view, and both are obtained
 * through inflate or bind.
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

public abstract class FragmentNewStoriesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView newStories;

  /**
   * The included toolbar is a nested binding, so its views are reached through this object rather
   * than directly from this class.
   */
  @NonNull
  public final ToolbarNewStoriesBinding toolbar;

  protected FragmentNewStoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView newStories, ToolbarNewStoriesBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newStories = newStories;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller attaches
   * the returned root.
   */
  @NonNull
  public static FragmentNewStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentNewStoriesBinding>inflateInternal(inflater, R.layout.fragment_new_stories, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewStoriesBinding bind(@NonNull View view) {
    return (FragmentNewStoriesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_new_stories);
  }
}
