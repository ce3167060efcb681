/*
 * Gives typed access to the photo picker layout, which holds two lists, one of albums and one of
 * photos. They are obtained through inflate or bind and read as public final fields.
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

public abstract class FragmentPhotosPickerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView albums;

  @NonNull
  public final RecyclerView photos;

  /**
   * The concrete subclass passes in both lists already cast, albums first and then photos,
   * matching the field order.
   */
  protected FragmentPhotosPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView albums, RecyclerView photos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albums = albums;
    this.photos = photos;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller attaches
   * the returned root.
   */
  @NonNull
  public static FragmentPhotosPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPhotosPickerBinding>inflateInternal(inflater, R.layout.fragment_photos_picker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPhotosPickerBinding bind(@NonNull View view) {
    return (FragmentPhotosPickerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_photos_picker);
  }
}
