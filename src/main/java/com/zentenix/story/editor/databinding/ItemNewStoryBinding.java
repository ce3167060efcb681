/*
 * Gives typed access to the item_new_story layout's "free" label and story image, and holds the
 * NewStoryGroupAdapter.StoryItem they show. Instances come from the inflate overloads, or from
 * bind for a view already inflated from this layout. The overloads lacking a component pass
 * DataBindingUtil's default component to the deprecated ones that do the work. The item is read
 * through getItem and set only through the abstract setItem, leaving the view refresh to the
 * subclass.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;
import com.zentenix.story.editor.newstories.group.NewStoryGroupAdapter;

public abstract class ItemNewStoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelFree;

  @NonNull
  public final ImageView story;

  /**
   * Bindable, so its change can be announced by property id; it is null until setItem runs.
   */
  @Bindable
  protected NewStoryGroupAdapter.StoryItem mItem;

  /**
   * The local field count tells ViewDataBinding how many observable fields to track for this
   * layout.
   */
  protected ItemNewStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelFree, ImageView story) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelFree = labelFree;
    this.story = story;
  }

  public abstract void setItem(@Nullable NewStoryGroupAdapter.StoryItem item);

  @Nullable
  public NewStoryGroupAdapter.StoryItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemNewStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewStoryBinding>inflateInternal(inflater, R.layout.item_new_story, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNewStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must place in
    // a container.
    return ViewDataBinding.<ItemNewStoryBinding>inflateInternal(inflater, R.layout.item_new_story, null, false, component);
  }

  public static ItemNewStoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewStoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is the root of an item_new_story layout.
    return (ItemNewStoryBinding)bind(component, view, R.layout.item_new_story);
  }
}
