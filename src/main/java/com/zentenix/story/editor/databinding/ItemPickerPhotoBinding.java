/*
 * Gives typed access to the item_picker_photo layout, whose only bound view is the square photo,
 * and holds the PhotosPickerAdapter.PhotoItem it shows. The inflate overloads create the layout,
 * and bind wraps an existing root of it. Overloads without a component forward DataBindingUtil's
 * default component to the deprecated ones. The item is read with getItem and changed only through
 * the abstract setItem, which leaves the refresh to the subclass.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;
import com.zentenix.story.editor.editor.picker.PhotosPickerAdapter;
import com.zentenix.story.editor.ui.widget.SquareImageView;

public abstract class ItemPickerPhotoBinding extends ViewDataBinding {
  @NonNull
  public final SquareImageView photo;

  /**
   * Bindable, so a new photo item can be announced by property id; null until setItem runs.
   */
  @Bindable
  protected PhotosPickerAdapter.PhotoItem mItem;

  /**
   * The local field count tells ViewDataBinding how many observable fields this layout watches.
   */
  protected ItemPickerPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photo = photo;
  }

  public abstract void setItem(@Nullable PhotosPickerAdapter.PhotoItem item);

  @Nullable
  public PhotosPickerAdapter.PhotoItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPickerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPickerPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPickerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPickerPhotoBinding>inflateInternal(inflater, R.layout.item_picker_photo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPickerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false give a detached root that the caller must add to a
    // container.
    return ViewDataBinding.<ItemPickerPhotoBinding>inflateInternal(inflater, R.layout.item_picker_photo, null, false, component);
  }

  public static ItemPickerPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPickerPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is the root of an item_picker_photo layout.
    return (ItemPickerPhotoBinding)bind(component, view, R.layout.item_picker_photo);
  }
}
