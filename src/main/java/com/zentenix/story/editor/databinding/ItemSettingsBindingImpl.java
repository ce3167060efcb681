/*
 * Fills a settings row from one item. The item's text goes into the text view, an optional icon
 * resource decides both the image and whether the icon shows, and a flag decides whether the
 * divider shows. setItem stores the item, sets dirty bit 0x1 and asks for a rebind, while
 * invalidateAll sets bit 0x2 instead. executeBindings copies and clears the flags under the lock,
 * and either bit makes it push all four view properties again.
 */
package com.zentenix.story.editor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemSettingsBindingImpl extends ItemSettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the root at index 0, the icon at 1, the text at 2 and the divider
        // at 3, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.divider.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind without touching the item bit; executeBindings
                // tests the mask 0x3, so either bit leads to the same work.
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
        // Id 2 is the only accepted variable and is taken as the item; any other id returns false
        // and leaves the state unchanged.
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
        // Observers of property 2 are told the item changed before the views are refreshed.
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
            // Copying and then zeroing under the lock means a setItem that arrives during the view
            // updates sets its bit again and causes another pass.
            mDirtyFlags = 0;
        }
        com.zentenix.story.editor.settings.SettingsAdapter.Item item = mItem;
        java.lang.String itemText = null;
        java.lang.Integer itemIconResId = null;
        boolean itemHasDivider = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the text stays null, the icon id stays null and the divider
                // flag stays false, so the row shows empty text and hides both the icon and the
                // divider.
                if (item != null) {
                    // read item.text
                    itemText = item.getText();
                    // read item.iconResId
                    itemIconResId = item.getIconResId();
                    // read item.hasDivider
                    itemHasDivider = item.getHasDivider();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.text, itemText);
            // A missing icon id becomes resource 0 and the icon is hidden. For example, a null id
            // gives setImageResource(0) and GONE, while any non-null id is shown with VISIBLE.
            this.icon.setImageResource(itemIconResId == null ? 0 : itemIconResId);
            this.icon.setVisibility(itemIconResId == null ? View.GONE : View.VISIBLE);
            this.divider.setVisibility(itemHasDivider ? View.VISIBLE : View.GONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
