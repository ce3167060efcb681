/*
 * Shows an AlbumItem: its name goes into the title, the whole album goes to
 * AlbumsPickerAdapter.picasso for the thumbnail, and its selected ObservableBoolean goes into the
 * selected state of the plain View at index 3. The selected flag is watched through slot 0, so
 * flipping it later reaches onFieldChange without a new setAlbum. mDirtyFlags uses 0x1 for a
 * selected change, 0x2 for a new album and 0x4 for invalidateAll. executeBindings refreshes the
 * thumbnail and title only under 0x6, but the selected state under any of the three.
 */
package com.zentenix.story.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemPickerAlbumBindingImpl extends ItemPickerAlbumBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.view.View mboundView3;

  private long mDirtyFlags = -1L;

  public ItemPickerAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four views are found: 0 the root, 1 the thumbnail, 2 the title and 3 the plain View whose
    // selected state mirrors the album.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemPickerAlbumBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, slot 0, holds the listener on the album's selected flag.
    super(bindingComponent, root, 1
        , (com.zentenix.story.editor.ui.widget.SquareImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.albumThumbnail.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.view.View) bindings[3];
    this.mboundView3.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 4 is the invalidate-all bit, covered by both the 0x6 and 0x7 masks in executeBindings.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the album variable's id in this layout; other ids return false.
    if (1 == variableId) {
      setAlbum((com.zentenix.story.editor.editor.picker.AlbumsPickerAdapter.AlbumItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAlbum(@Nullable com.zentenix.story.editor.editor.picker.AlbumsPickerAdapter.AlbumItem Album) {
    this.mAlbum = Album;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAlbumSelected((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * Reached when the watched ObservableBoolean reports a change. fieldId 0 stands for the whole
   * object, which is how an ObservableBoolean announces set. Returning true asks the base class to
   * rebind; other field ids are ignored.
   */
  private boolean onChangeAlbumSelected(androidx.databinding.ObservableBoolean AlbumSelected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean albumSelectedBoolean = false;
    androidx.databinding.ObservableBoolean albumSelected = null;
    java.lang.String albumAlbumName = null;
    com.zentenix.story.editor.editor.picker.AlbumsPickerAdapter.AlbumItem Album = mAlbum;

    if ((dirtyFlags & 0x7L) != 0) {


        // The name is re-read only for a new album or a full invalidation, since a selected change
        // alone cannot alter it.
        if ((dirtyFlags & 0x6L) != 0) {

                if (Album != null) {
                    // read album.albumName
                    albumAlbumName = Album.getAlbumName();
                }
        }
        // The selected flag is read on every pass that runs, since bit 0x1 exists to refresh it.
        if (Album != null) {
          // read album.selected
          albumSelected = Album.getSelected();
        }
        // Moves the slot 0 listener onto the current album's flag and drops any earlier one, so a
        // reused row stops reacting to its old album; with null, nothing is watched.
        updateRegistration(0, albumSelected);


        if (albumSelected != null) {
          // read album.selected.get()
          albumSelectedBoolean = albumSelected.get();
        }
    }
    // Example: album.getSelected().set(true) leaves the flags at 0x1, so this block is skipped and
    // only the selected state below is written, sparing a thumbnail reload.
    if ((dirtyFlags & 0x6L) != 0) {

      com.zentenix.story.editor.editor.picker.AlbumsPickerAdapter.picasso(this.albumThumbnail, Album);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, albumAlbumName);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.mboundView3.setSelected(albumSelectedBoolean);
    }
  }
}
