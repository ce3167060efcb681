/*
 * Pushes a StoriesGroupItem's title, new flag and story list into the group layout's title text,
 * "new" label and nested RecyclerView. Pending work is kept in mDirtyFlags: setItem ORs in 0x1 and
 * invalidateAll sets 0x2, and both then request a rebind. executeBindings later takes and clears
 * the flags under the instance lock. When either bit is present, it reads the item once and writes
 * all three views together.
 */
package com.zentenix.story.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemNewStoriesGroupBindingImpl extends ItemNewStoriesGroupBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starting at -1 sets every bit, so hasPendingBindings reports true until the first pass has
   * run.
   */
  private long mDirtyFlags = -1L;

  public ItemNewStoriesGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings finds four views, which the casts below read as 0 the root layout, 1 the new
    // label, 2 the title and 3 the recycler.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemNewStoriesGroupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No observable field is watched, so the local field count is zero and onFieldChange ignores
    // every call.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.labelNew.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.storiesGroupRecycler.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Queues a first pass so the views are filled before any item is set; with no item the label
    // is gone and the title and list are null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning instead of ORing still leaves a value inside the 0x3 mask that executeBindings
      // tests.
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
    // 2 is the id of the item variable; any other id returns false, so callers learn the layout
    // has no such variable.
    if (2 == variableId) {
      setItem((com.zentenix.story.editor.newstories.NewStoriesAdapter.StoriesGroupItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.zentenix.story.editor.newstories.NewStoriesAdapter.StoriesGroupItem Item) {
    this.mItem = Item;
    // Example: a setItem right after construction leaves 0x2 | 0x1 = 0x3, and one executeBindings
    // pass clears that to 0.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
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
      // Copying and clearing under the lock means a setItem arriving mid-pass sets fresh bits and
      // requests another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean itemIsNew = false;
    java.lang.String itemTitle = null;
    int labelNewVisibleGone = 0;
    java.util.List<com.zentenix.story.editor.newstories.group.NewStoryGroupAdapter.StoryItem> itemStories = null;
    com.zentenix.story.editor.newstories.NewStoriesAdapter.StoriesGroupItem Item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {



        if (Item != null) {
          // read item.title
          itemTitle = Item.getTitle();
          // read item.isNew
          itemIsNew = Item.isNew();
          // read item.stories
          itemStories = Item.getStories();
        }
      // Bits 0x8 and 0x4 mark the true and false outcomes of isNew in the local copy only;
      // mDirtyFlags is not touched.
      if((dirtyFlags & 0x3L) != 0) {
        if(itemIsNew) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
        // read item.isNew ? View.VISIBLE : View.GONE
        labelNewVisibleGone = ((itemIsNew) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.labelNew.setVisibility(labelNewVisibleGone);
      // The list, possibly null, is handed with the recycler to
      // NewStoryGroupAdapter.setStoriesGroup.
      com.zentenix.story.editor.newstories.group.NewStoryGroupAdapter.setStoriesGroup(this.storiesGroupRecycler, itemStories);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
    }
  }
}
