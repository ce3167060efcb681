/*
 * Hands a PhotoItem to PhotosPickerAdapter.picasso for the single SquareImageView that is this
 * layout's root. setItem ORs 0x1 into mDirtyFlags and invalidateAll sets 0x2, each requesting a
 * rebind. After clearing those flags under the lock, executeBindings makes that one call when
 * either bit is set, passing the item even when it is null.
 */
package com.zentenix.story.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemPickerPhotoBindingImpl extends ItemPickerPhotoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * -1 marks every bit, so a bind is reported pending until the first pass.
   */
  private long mDirtyFlags = -1L;

  public ItemPickerPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Only one view is found, and it is the root itself, so index 0 is the photo and there is no
    // separate root field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemPickerPhotoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, since nothing on the item is observed.
    super(bindingComponent, root, 0
        , (com.zentenix.story.editor.ui.widget.SquareImageView) bindings[0]
        );
    this.photo.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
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
    // Only id 2, the item variable, is accepted; other ids return false.
    if (2 == variableId) {
      setItem((com.zentenix.story.editor.editor.picker.PhotosPickerAdapter.PhotoItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.zentenix.story.editor.editor.picker.PhotosPickerAdapter.PhotoItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners hear of the new item under id 2 before the rebind is requested.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock lets a setItem during the pass set new bits and request another
      // pass.
      mDirtyFlags = 0;
    }
    com.zentenix.story.editor.editor.picker.PhotosPickerAdapter.PhotoItem Item = mItem;
    if ((dirtyFlags & 0x3L) != 0) {

      com.zentenix.story.editor.editor.picker.PhotosPickerAdapter.picasso(this.photo, Item);
    }
  }
}
