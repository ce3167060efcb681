/*
 * Shows a StoryItem in the story layout. Its thumbnail Uri goes to the image through
 * PhotosPickerAdapter.picasso, and its free flag decides whether the label is visible or gone.
 * setItem ORs 0x1 into mDirtyFlags and invalidateAll sets 0x2, each then requesting a rebind.
 * executeBindings takes and clears those flags under the lock and, if either is set, reads the
 * item once and updates both views. A null item leaves the label gone and passes a null Uri.
 */
package com.zentenix.story.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemNewStoryBindingImpl extends ItemNewStoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * -1 sets every bit, so a pending bind is reported until the first pass runs.
   */
  private long mDirtyFlags = -1L;

  public ItemNewStoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three views are found: 0 the root layout, 1 the story image and 2 the free label, as the
    // casts below assume.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemNewStoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        );
    this.labelFree.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.story.setTag(null);
    setRootTag(root);
    // Ensures a first pass fills the views before any item arrives.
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
      setItem((com.zentenix.story.editor.newstories.group.NewStoryGroupAdapter.StoryItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.zentenix.story.editor.newstories.group.NewStoryGroupAdapter.StoryItem Item) {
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
      // Clearing under the lock lets a setItem during the pass set new bits and request another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean itemIsFree = false;
    int labelFreeVisibleGone = 0;
    android.net.Uri itemStoryThumbnailUri = null;
    com.zentenix.story.editor.newstories.group.NewStoryGroupAdapter.StoryItem Item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {



        if (Item != null) {
          // read item.isFree
          itemIsFree = Item.isFree();
          // read item.storyThumbnailUri
          itemStoryThumbnailUri = Item.getStoryThumbnailUri();
        }
      // 0x8 and 0x4 record the true and false outcomes of isFree in the local copy only.
      if((dirtyFlags & 0x3L) != 0) {
        if(itemIsFree) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
        // read item.isFree ? View.VISIBLE : View.GONE
        labelFreeVisibleGone = ((itemIsFree) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.labelFree.setVisibility(labelFreeVisibleGone);
      // The thumbnail load is delegated to PhotosPickerAdapter.picasso with the image view and the
      // Uri, which may be null.
      com.zentenix.story.editor.editor.picker.PhotosPickerAdapter.picasso(this.story, itemStoryThumbnailUri);
    }
  }
}
