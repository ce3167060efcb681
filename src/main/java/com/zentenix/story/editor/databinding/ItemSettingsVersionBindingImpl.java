/*
 * Shows the text of a settings item in the version text view, which is also the layout's root.
 * setItem stores the item, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit
 * 0x2. executeBindings takes and clears both bits under the lock and, if either was set, writes
 * the item's text, or null when there is no item.
 */
package com.zentenix.story.editor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemSettingsVersionBindingImpl extends ItemSettingsVersionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ItemSettingsVersionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is mapped, and index 0 is the root text view, so version and the root are
        // the same object.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemSettingsVersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.version.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies within the 0x3 mask tested in executeBindings, so a full
                // invalidation rewrites the text even if no item was set.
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
        // Variable id 2 is the item; other ids are refused with false.
        if (2 == variableId) {
            setItem((com.zentenix.story.editor.settings.SettingsAdapter.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zentenix.story.editor.settings.SettingsAdapter.Item Item) {
        this.mItem = Item;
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
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared inside the lock, a concurrent setItem keeps its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.zentenix.story.editor.settings.SettingsAdapter.Item item = mItem;
        java.lang.String itemText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves itemText null, which clears the version text instead of
                // keeping the previous value.
                if (item != null) {
                    // read item.text
                    itemText = item.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.version, itemText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
