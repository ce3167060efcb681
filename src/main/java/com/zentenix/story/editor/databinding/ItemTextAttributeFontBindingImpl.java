/*
 * Shows one font entry. The item's name goes into the text view, its path goes through
 * FontsAdapter.typeface to style that text, and its observable selected flag sets the selected
 * state of the root frame layout. Bit 0x1 marks a selection change seen by the observer, 0x2 a new
 * item from setItem and 0x4 a full invalidation. executeBindings takes and clears the bits under
 * the lock, registers the observer on the current item's boolean again, reapplies the selection
 * for any bit, and reapplies the name and typeface only for 0x2 or 0x4.
 */
package com.zentenix.story.editor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentenix.story.editor.R;

public class ItemTextAttributeFontBindingImpl extends ItemTextAttributeFontBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The bullet has an id but no binding expression, so it is mapped by id at index 2 and
        // never updated by this class.
        sViewsWithIds.put(R.id.bullet, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemTextAttributeFontBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTextAttributeFontBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is at index 0, the text at 1 and the bullet at 2; the argument 1 reserves one
        // observed field slot for item.selected.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 passes both the 0x7 and the 0x6 tests, so invalidation redraws the name,
                // the typeface and the selection together.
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
            setItem((com.zentenix.story.editor.editor.text.FontsAdapter.FontItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zentenix.story.editor.editor.text.FontsAdapter.FontItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 marks a new item, which is what allows the name and path to be read again on
            // the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the selected boolean, is observed; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSelected(androidx.databinding.ObservableBoolean ItemSelected, int fieldId) {
        // Only field id 0 marks the selection as dirty and returns true; other ids return false
        // and trigger nothing.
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
        java.lang.String itemName = null;
        java.lang.String itemPath = null;
        com.zentenix.story.editor.editor.text.FontsAdapter.FontItem item = mItem;
        androidx.databinding.ObservableBoolean itemSelected = null;

        // Example: if setItem is followed by a selection change before the rebind, the flags are
        // 0x3; both the 0x7 and 0x6 tests pass, so the name, the typeface and the selected state
        // are all applied in one pass.
        if ((dirtyFlags & 0x7L) != 0) {


                // The name and path are read together only for bits 0x2 or 0x4, so toggling the
                // selection does not reload the typeface.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (item != null) {
                            // read item.name
                            itemName = item.getName();
                            // read item.path
                            itemPath = item.getPath();
                        }
                }

                if (item != null) {
                    // read item.selected
                    itemSelected = item.getSelected();
                }
                // Moves observation slot 0 to the current item's selected boolean; with a null
                // item the slot is cleared and no further selection callbacks arrive.
                updateRegistration(0, itemSelected);


                // Without an observable the selection defaults to false.
                if (itemSelected != null) {
                    // read item.selected
                    androidxDatabindingViewDataBindingSafeUnboxItemGetSelected = itemSelected.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView0.setSelected(androidxDatabindingViewDataBindingSafeUnboxItemGetSelected);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The text is set before the typeface is applied, and with a null item both calls
            // receive null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, itemName);
            com.zentenix.story.editor.editor.text.FontsAdapter.typeface(this.text, itemPath);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.selected
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
