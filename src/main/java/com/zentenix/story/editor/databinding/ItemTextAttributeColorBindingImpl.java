/*
 * Shows a color swatch on a root image view. The item's color is applied through
 * TextColorsAdapter.colorFilter, and the item's observable selected flag drives the view's
 * selected state. Three dirty bits share one word: 0x1 when the observed boolean changes, 0x2 when
 * setItem replaces the item, and 0x4 on invalidateAll. executeBindings reapplies the selection for
 * any bit but the color only for 0x2 or 0x4, and it registers the observer again on each pass so
 * that the boolean of a replaced item is the one watched.
 */
package com.zentenix.story.editor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemTextAttributeColorBindingImpl extends ItemTextAttributeColorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.ImageView mboundView0;
    private long mDirtyFlags = -1L;

    public ItemTextAttributeColorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemTextAttributeColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for observing item.selected, and executeBindings
        // registers it as slot 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both masks, 0x7 and 0x6, so a full invalidation redraws
                // both the color and the selection.
                mDirtyFlags = 0x4L;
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
        if (2 == variableId) {
            setItem((com.zentenix.story.editor.editor.text.TextColorsAdapter.ColorItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zentenix.story.editor.editor.text.TextColorsAdapter.ColorItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so changes reported for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItemSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSelected(androidx.databinding.ObservableBoolean ItemSelected, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which leads to a rebind; any other field
        // id returns false.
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
        boolean androidxDatabindingViewDataBindingSafeUnboxItemGetSelected = false;
        int itemColor = 0;
        com.zentenix.story.editor.editor.text.TextColorsAdapter.ColorItem item = mItem;
        androidx.databinding.ObservableBoolean itemSelected = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // The color is read only when the item itself changed or everything was
                // invalidated; a change to the selection alone, with flags 0x1, skips it.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (item != null) {
                            // read item.color
                            itemColor = item.getColor();
                        }
                }

                if (item != null) {
                    // read item.selected
                    itemSelected = item.getSelected();
                }
                // Points slot 0 at the current item's selected boolean, or at nothing when it is
                // null, so that changes to it reach onFieldChange.
                updateRegistration(0, itemSelected);


                // When there is no item or no observable, the unboxed value stays false and the
                // swatch shows as unselected.
                if (itemSelected != null) {
                    // read item.selected
                    androidxDatabindingViewDataBindingSafeUnboxItemGetSelected = itemSelected.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView0.setSelected(androidxDatabindingViewDataBindingSafeUnboxItemGetSelected);
        }
        // Example: if only the selection toggles, the flags are 0x1, and 0x1 & 0x6 is 0, so
        // colorFilter is not called again and only setSelected runs.
        if ((dirtyFlags & 0x6L) != 0) {

            com.zentenix.story.editor.editor.text.TextColorsAdapter.colorFilter(this.mboundView0, itemColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.selected
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
