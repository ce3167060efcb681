/*
 * Keeps a pattern item's thumbnail and selected state in sync with its bound item, using bits in a
 * long. Bit value 1 means the item's selected ObservableBoolean changed, value 2 means a new item
 * was set, and value 4 means everything is stale. setItem and the observable callback set bits and
 * schedule a rebind. executeBindings takes and clears the bits under the lock, reloads the
 * thumbnail when the item changed, and sets the inner frame's selected state on any change. The
 * item's selected observable sits in local slot 0, so its changes arrive through onFieldChange.
 */
package com.zentenix.story.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.editor.background.BackgroundPatternGroupAdapter;
import com.zentenix.story.editor.editor.background.BackgroundPatternItemsAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemEditorPatternItemBindingImpl extends ItemEditorPatternItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout mboundView0;
    private final FrameLayout mboundView1;

    public ItemEditorPatternItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps three views by their binding tags, since there is no id table: index 0 is the root
        // frame, 1 the inner frame, 2 the round image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemEditorPatternItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the item's selected observable.
        super(bindingComponent, root, 1, (CircleImageView) bindings[2]);
        // The tags served only to find views during mapping, so they are cleared once the views
        // are held.
        this.circleImageView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the invalidate-all bit; both masks in executeBindings (6 and 7) include it, so
            // a full rebind refreshes the thumbnail and the selection.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2 is accepted; any other id returns false to report that it was not
        // handled.
        if (2 != variableId) {
            return false;
        }
        setItem((BackgroundPatternItemsAdapter.Item) variable);
        return true;
    }

    @Override // com.zentenix.story.editor.databinding.ItemEditorPatternItemBinding
    public void setItem(BackgroundPatternItemsAdapter.Item Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 2 marks a new item, which makes executeBindings reload the thumbnail and
            // re-register the selected observable.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Slot 0 only ever holds the current item's selected observable, which makes this cast
        // hold.
        return onChangeItemSelected((ObservableBoolean) object, fieldId);
    }

    private boolean onChangeItemSelected(ObservableBoolean itemSelected, int fieldId) {
        // Only field id 0 counts; other ids return false and cause no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Sets only the selection bit, so the next pass leaves the thumbnail alone and
            // re-reads the boolean.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String itemThumbnailUrl;
        ObservableBoolean itemSelected;
        boolean itemSelectedGet;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock means a change that comes in during the rest of this method
            // sets fresh bits for another pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        BackgroundPatternItemsAdapter.Item Item = this.mItem;
        if ((dirtyFlags & 7) != 0) {
            // Example: if only the selection flipped, the flags are 1 and 1 & 6 is 0, so the url
            // stays null and the thumbnail is not touched below.
            if ((dirtyFlags & 6) == 0 || Item == null) {
                itemThumbnailUrl = null;
            } else {
                itemThumbnailUrl = Item.getThumbnailUrl();
            }
            if (Item != null) {
                itemSelected = Item.getSelected();
            } else {
                itemSelected = null;
            }
            // Moves the slot 0 listener to the current item's observable, or drops it when the
            // item or observable is null.
            updateRegistration(0, itemSelected);
            if (itemSelected != null) {
                itemSelectedGet = itemSelected.get();
            } else {
                itemSelectedGet = false;
            }
        } else {
            itemThumbnailUrl = null;
            itemSelectedGet = false;
        }
        if ((dirtyFlags & 6) != 0) {
            BackgroundPatternGroupAdapter.setThumbnailUrl(this.circleImageView, itemThumbnailUrl);
        }
        if ((dirtyFlags & 7) != 0) {
            // A null item or observable gives false here, so the frame shows as unselected.
            this.mboundView1.setSelected(itemSelectedGet);
        }
    }
}
