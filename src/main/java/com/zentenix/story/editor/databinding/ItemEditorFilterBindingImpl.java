/*
 * Binds a FiltersAdapter.Item.Filter to one filter row. It writes the item's label into the label
 * TextView and copies the item's ObservableBoolean selected state onto the root layout's selected
 * flag. setItem, a change of the watched boolean and invalidateAll each set a bit in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the lock and writes
 * only the views whose bits are set. The thumbnail view from bindings[2] goes to the base class,
 * and this class never writes it.
 */
package com.zentenix.story.editor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentenix.story.editor.R;
import com.zentenix.story.editor.editor.filters.FiltersAdapter;

@SuppressWarnings("unchecked")
public class ItemEditorFilterBindingImpl extends ItemEditorFilterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The story view is found by its id and goes into slot 2 of the bindings array. Slots 0
        // and 1 (root layout and label) come from the layout's binding tags, which the private
        // constructor clears with setTag(null).
        sViewsWithIds.put(R.id.story, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView label;
    // bit 0: item.selected, bit 1: item, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public ItemEditorFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array: root layout, label and story view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemEditorFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Slot 0 is the one that updateRegistration ties
        // to item.selected.
        super(bindingComponent, root, 1
            , (com.obtano.mosaique.core.picasso.MosaiquePicassoGpuThumbnailView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so that the first executeBindings writes both the label and the
        // selected state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x4 falls inside both the 0x7 and 0x6 masks, so the
                // next pass rewrites every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or observed change until executeBindings copies and
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the item variable. Any other id returns false, so the caller knows this binding
        // did not take the value. A value of the wrong type fails the cast.
        if (2 == variableId) {
            setItem((FiltersAdapter.Item.Filter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable FiltersAdapter.Item.Filter Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 lies in both masks, so a new item refreshes the label and the selected state
            // together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the slot that executeBindings registers with
                // updateRegistration(0, itemSelected).
                return onChangeItemSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSelected(androidx.databinding.ObservableBoolean ItemSelected, int fieldId) {
        // Field id 0 is the whole-object change that an ObservableBoolean reports when it is set.
        // Returning true makes the base class schedule a rebind.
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
            // Copying and clearing under the lock means a change that arrives while views are
            // being written sets new bits for a later pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.zentenix.story.editor.editor.filters.FiltersAdapter.Item.Filter item = mItem;
        java.lang.String itemLabel = null;
        androidx.databinding.ObservableBoolean itemSelected = null;
        boolean itemSelected1 = false;

        if ((dirtyFlags & 0x7L) != 0) {

                // The label is reread only for a new item or a full rebind. For dirtyFlags 0x1
                // (only the boolean changed), 0x1 & 0x6 is 0, so the label text is left alone.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (item != null) {
                            // read item.label
                            itemLabel = item.getLabel();
                        }
                }

                        if (item != null) {
                            // read item.selected
                            itemSelected = item.getSelected();
                        }
                        // Points slot 0 at the current item's boolean. With null it drops the
                        // listener, so the previous item's boolean no longer marks this row dirty.
                        updateRegistration(0, itemSelected);


                        // If the item or its boolean is null, itemSelected1 stays false and the
                        // row is shown unselected.
                        if (itemSelected != null) {
                            // read item.selected.get()
                            itemSelected1 = itemSelected.get();
                        }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.rootLayout.setSelected(itemSelected1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // itemLabel is null when the item is null, so a cleared item clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemLabel);
        }
    }
}
