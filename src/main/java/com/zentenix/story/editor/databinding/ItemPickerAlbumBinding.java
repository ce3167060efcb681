/*
 * Gives typed access to the item_picker_album layout's square thumbnail and title, and holds the
 * AlbumsPickerAdapter.AlbumItem shown there. Instances come from the inflate overloads or, for an
 * existing root view of this layout, from bind. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones. The album is read through getAlbum
 * and written only through the abstract setAlbum, whose subclass schedules the refresh.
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

import com.zentenix.story.editor.R;
import com.zentenix.story.editor.editor.picker.AlbumsPickerAdapter;
import com.zentenix.story.editor.ui.widget.SquareImageView;

public abstract class ItemPickerAlbumBinding extends ViewDataBinding {
  @NonNull
  public final SquareImageView albumThumbnail;

  @NonNull
  public final TextView title;

  /**
   * Bindable, so replacing the album can be announced by property id; null until setAlbum runs.
   */
  @Bindable
  protected AlbumsPickerAdapter.AlbumItem mAlbum;

  /**
   * The local field count lets ViewDataBinding reserve slots for observable fields it must watch.
   */
  protected ItemPickerAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView albumThumbnail, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumThumbnail = albumThumbnail;
    this.title = title;
  }

  public abstract void setAlbum(@Nullable AlbumsPickerAdapter.AlbumItem album);

  @Nullable
  public AlbumsPickerAdapter.AlbumItem getAlbum() {
    return mAlbum;
  }

  @NonNull
  public static ItemPickerAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPickerAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPickerAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPickerAlbumBinding>inflateInternal(inflater, R.layout.item_picker_album, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPickerAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false leaves the new root detached for the caller to add.
    return ViewDataBinding.<ItemPickerAlbumBinding>inflateInternal(inflater, R.layout.item_picker_album, null, false, component);
  }

  public static ItemPickerAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPickerAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is the root of an item_picker_album layout.
    return (ItemPickerAlbumBinding)bind(component, view, R.layout.item_picker_album);
  }
}
