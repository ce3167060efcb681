/*
 * Holds the new-stories toolbar's back image button and title text view as final fields, set by
 * the constructor from views already found. Instances come from inflate or from bind. inflate
 * builds the toolbar_new_stories layout and attaches it to root only when attachToRoot is true.
 * bind wraps a view that already roots that layout. Both use the default binding component.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;

public abstract class ToolbarNewStoriesBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton back;

  @NonNull
  public final TextView title;

  protected ToolbarNewStoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton back, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.title = title;
  }

  @NonNull
  public static ToolbarNewStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolbarNewStoriesBinding>inflateInternal(inflater, R.layout.toolbar_new_stories, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarNewStoriesBinding bind(@NonNull View view) {
    return (ToolbarNewStoriesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.toolbar_new_stories);
  }
}
