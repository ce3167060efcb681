/*
 * Gives typed access to the views of the item_new_stories_group layout and holds the
 * NewStoriesAdapter.StoriesGroupItem shown in them. Instances come from the inflate overloads,
 * which create the layout, or from bind, which wraps a view already inflated from it. Each
 * overload without a component argument forwards DataBindingUtil's default component to the
 * deprecated overload that does the work. The item is read through getItem and written only
 * through the abstract setItem, so the subclass decides when the views are refreshed.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zentenix.story.editor.R;
import com.zentenix.story.editor.newstories.NewStoriesAdapter;

public abstract class ItemNewStoriesGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelNew;

  @NonNull
  public final RecyclerView storiesGroupRecycler;

  @NonNull
  public final TextView title;

  /**
   * Bindable, so a change to it can be announced by property id; subclasses assign it in setItem,
   * and it stays null until then.
   */
  @Bindable
  protected NewStoriesAdapter.StoriesGroupItem mItem;

  /**
   * The local field count goes to ViewDataBinding, which sizes its table of watched observable
   * fields from it.
   */
  protected ItemNewStoriesGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelNew, RecyclerView storiesGroupRecycler, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelNew = labelNew;
    this.storiesGroupRecycler = storiesGroupRecycler;
    this.title = title;
  }

  public abstract void setItem(@Nullable NewStoriesAdapter.StoriesGroupItem item);

  @Nullable
  public NewStoriesAdapter.StoriesGroupItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemNewStoriesGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewStoriesGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewStoriesGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewStoriesGroupBinding>inflateInternal(inflater, R.layout.item_new_stories_group, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNewStoriesGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is left detached, so the caller
    // must add it to a container itself.
    return ViewDataBinding.<ItemNewStoriesGroupBinding>inflateInternal(inflater, R.layout.item_new_stories_group, null, false, component);
  }

  public static ItemNewStoriesGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewStoriesGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that is the root of an item_new_stories_group layout and
    // returns it as this type.
    return (ItemNewStoriesGroupBinding)bind(component, view, R.layout.item_new_stories_group);
  }
}
