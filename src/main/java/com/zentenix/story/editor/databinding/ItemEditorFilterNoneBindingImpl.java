/*
 * Binds a FiltersAdapter.Item.None to the no-filter row, copying the item's ObservableBoolean
 * selected state onto the root layout's selected flag. The icon and label are found by id and
 * handed to the base class, and this class does not write them. setItem sets bit 0x2, a change of
 * the watched boolean sets 0x1, and invalidateAll sets 0x4. executeBindings takes and clears the
 * bits under the lock and calls setSelected whenever any of them is set.
 */
package com.zentenix.story.editor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentenix.story.editor.R;
import com.zentenix.story.editor.editor.filters.FiltersAdapter;

@SuppressWarnings("unchecked")
public class ItemEditorFilterNoneBindingImpl extends ItemEditorFilterNoneBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon and label are found by id and go into slots 1 and 2, which the private
        // constructor passes to the base class. Slot 0 is the root layout.
        sViewsWithIds.put(R.id.icon_none, 1);
        sViewsWithIds.put(R.id.label, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // bit 0: item.selected, bit 1: item, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public ItemEditorFilterNoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the bindings array for the root, icon and label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemEditorFilterNoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for item.selected.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits. 0x4 lies in the 0x7 mask, so the first pass sets the
                // selected state.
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
        // Id 2 is item. Any other id is reported as not handled.
        if (2 == variableId) {
            setItem((FiltersAdapter.Item.None) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable FiltersAdapter.Item.None Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread item.selected from the new item.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the item.selected boolean registered in executeBindings.
                return onChangeItemSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSelected(androidx.databinding.ObservableBoolean ItemSelected, int fieldId) {
        // Only field id 0, the whole-value change of the ObservableBoolean, marks the row dirty.
        // Other ids return false and schedule nothing.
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
            // Taking and clearing the bits together under the lock keeps changes made during the
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.zentenix.story.editor.editor.filters.FiltersAdapter.Item.None item = mItem;
        androidx.databinding.ObservableBoolean itemSelected = null;
        boolean itemSelected1 = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Every dirty bit leads back to the selected state. For example, setItem(null) sets
            // 0x2, itemSelected stays null, the registration is dropped and setSelected(false)
            // runs.
            if ((dirtyFlags & 0x7L) != 0) {

                        if (item != null) {
                            // read item.selected
                            itemSelected = item.getSelected();
                        }
                        // Moves the slot 0 listener to the current item's boolean, or removes it
                        // when there is none.
                        updateRegistration(0, itemSelected);


                        if (itemSelected != null) {
                            // read item.selected.get()
                            itemSelected1 = itemSelected.get();
                        }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.rootLayout.setSelected(itemSelected1);
        }
    }
}
