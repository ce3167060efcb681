/*
 * Binds an option row whose root is a linear layout. The item's icon value goes through
 * StoryOptionsAdapter.setIcon to the icon view, and its label value is set on the label text view.
 * setItem marks bit 0x1 and invalidateAll marks bit 0x2. executeBindings consumes both bits under
 * the lock and updates both views whenever either bit was set.
 */
package com.zentenix.story.editor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentenix.story.editor.home.options.StoryOptionsAdapter;

public class ItemStoryOptionBindingImpl extends ItemStoryOptionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemStoryOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root linear layout at index 0, the icon at 1 and the label
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemStoryOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is inside the 0x3 mask, so invalidation alone makes executeBindings
                // reapply the icon and the label.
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
        // Only id 2 is accepted, as the option item; any other id returns false.
        if (2 == variableId) {
            setItem((StoryOptionsAdapter.OptionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable StoryOptionsAdapter.OptionItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 records that the item was replaced; the rebind requested next reads the new
            // item.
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
        StoryOptionsAdapter.OptionItem item = mItem;
        // Both values are ints with a default of 0, and that is what the views receive when the
        // item is null.
        int itemIcon = 0;
        int itemLabel = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.icon
                    itemIcon = item.getIcon();
                    // read item.label
                    itemLabel = item.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Setting the icon is handed to the adapter's static method instead of a direct image
            // call, so how the int is interpreted is decided there.
            StoryOptionsAdapter.setIcon(this.icon, itemIcon);
            // Because the label is passed as an int, TextView.setText takes it as a string
            // resource id.
            this.label.setText(itemLabel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
