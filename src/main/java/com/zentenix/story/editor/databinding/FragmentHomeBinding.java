/*
 * Gives typed access to the home layout's two views, a settings button and a stories list. A
 * fragment gets them through inflate or bind and then reads them as public final fields.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zentenix.story.editor.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton settings;

  @NonNull
  public final RecyclerView stories;

  /**
   * The concrete subclass passes in the views already cast to their types. The base constructor
   * keeps the component, the root and the local field count.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton settings, RecyclerView stories) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settings = settings;
    this.stories = stories;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, so the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    return (FragmentHomeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
  }
}
