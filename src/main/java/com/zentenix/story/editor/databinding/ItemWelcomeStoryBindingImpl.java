/*
 * Puts the item's story image resource into the story image view, which is the layout's root.
 * setItem stores the item, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings takes and clears the bits under the lock and, for either bit, sets the image
 * from the item's resource id.
 */
package com.zentenix.story.editor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemWelcomeStoryBindingImpl extends ItemWelcomeStoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ItemWelcomeStoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only the root is mapped, at index 0, and it is the story image view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemWelcomeStoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[0]
            );
        this.story.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies within the 0x3 mask, so invalidation alone sets the image again.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the welcome item; any other id returns false.
        if (2 == variableId) {
            setItem((com.zentenix.story.editor.welcome.WelcomeAdapter.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zentenix.story.editor.welcome.WelcomeAdapter.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 records the new item so that the next executeBindings reads its resource id.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zentenix.story.editor.welcome.WelcomeAdapter.Item item = mItem;
        // Defaults to 0, so a null item passes resource 0 to setImageResource and the image is
        // cleared.
        int itemDummyStoryResId = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.dummyStoryResId
                    itemDummyStoryResId = item.getDummyStoryResId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.story.setImageResource(itemDummyStoryResId);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
