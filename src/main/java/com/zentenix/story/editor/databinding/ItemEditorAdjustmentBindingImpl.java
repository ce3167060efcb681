/*
 * Binds an adjustments-list item to a row made of a ConstraintLayout root, a ToggleButton and a
 * TextView, and binds the toggle's checked state back to the item. The item's label resource
 * becomes the text, its background drawable id goes to the toggle through
 * AdjustmentsAdapter.setBackground, and its selected ObservableBoolean drives both the toggle's
 * checked state and the label's enabled state. Pending work is kept as bits in mDirtyFlags:
 * setItem sets the item bit, a change to the observed selected field sets the selected bit, and
 * invalidateAll sets the full-rebind bit. executeBindings takes and clears these bits and updates
 * only the views that depend on them.
 */
package com.zentenix.story.editor.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

public class ItemEditorAdjustmentBindingImpl extends ItemEditorAdjustmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // item.selected
    private InverseBindingListener icAdjustmentandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the toggle's checked state back into item.selected
            boolean callbackArg_0 = icAdjustment.isChecked();
            // localize variables for thread safety
            com.zentenix.story.editor.editor.adjustments.AdjustmentsAdapter.Item viewModel = mItem;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSelected()
            androidx.databinding.ObservableBoolean viewModelSelected = null;
            // viewModel.selected != null
            boolean viewModelSelectedJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSelected = viewModel.getSelected();

                viewModelSelectedJavaLangObjectNull = (viewModelSelected) != (null);
                if (viewModelSelectedJavaLangObjectNull) {

                    // ObservableBoolean notifies only when the value actually changes.
                    // onChangeItemSelected then sets bit 0x1, and the next pass reapplies the
                    // checked and enabled state from this same value.
                    viewModelSelected.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x4. Bit 0x1
     * means item.selected changed, 0x2 means a new item, and 0x4 means a full rebind. After
     * construction it is touched only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ItemEditorAdjustmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of views collected from the layout: the root at index 0, the toggle
        // at 1 and the label at 2, which is the order the private constructor reads them in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemEditorAdjustmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Slot 0 holds item.selected and is registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (ToggleButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // These views carry layout tags so that mapBindings can find them. Each tag is cleared
        // once its view has been found.
        this.icAdjustment.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get default values before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x4 alone is enough, because both masks in
                // executeBindings (0x7 and 0x6) include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning a requested rebind has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the item variable. Any other id returns false and changes nothing.
        if (2 == variableId) {
            setItem((com.zentenix.story.editor.editor.adjustments.AdjustmentsAdapter.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zentenix.story.editor.editor.adjustments.AdjustmentsAdapter.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            // Only the item bit is set here. Observation moves to the new item's selected field
            // during executeBindings, not in this method.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (item.selected) is observed. Change notices for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItemSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSelected(androidx.databinding.ObservableBoolean ItemSelected, int fieldId) {
        // Returning true makes the base class request a rebind.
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
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated therefore sets fresh bits for the next pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringResourcesGetString18 = null;
        int itemLabel = 0;
        int itemBackgroundDrawable = 0;
        com.zentenix.story.editor.editor.adjustments.AdjustmentsAdapter.Item item = mItem;
        androidx.databinding.ObservableBoolean itemSelected = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemGetSelected = false;

        if ((dirtyFlags & 0x7L) != 0) {


                // The label and background are read only for a new item or a full rebind. For
                // example, flags 0x1 alone skip this block and update only the checked and enabled
                // state.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (item != null) {
                            // read item.label
                            itemLabel = item.getLabel();
                            // read item.backgroundDrawable
                            itemBackgroundDrawable = item.getBackgroundDrawable();
                        }


                    // read getString(item.label)
                    javaLangStringResourcesGetString18 = getRoot().getContext().getString(itemLabel);
                }

                if (item != null) {
                    // read item.selected
                    itemSelected = item.getSelected();
                }
                // Moves observation to the current item's selected field, replacing the previous
                // one; with null, nothing is observed.
                updateRegistration(0, itemSelected);


                if (itemSelected != null) {
                    // read item.selected
                    androidxDatabindingViewDataBindingSafeUnboxItemGetSelected = itemSelected.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.zentenix.story.editor.editor.adjustments.AdjustmentsAdapter.setBackground(this.icAdjustment, itemBackgroundDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, javaLangStringResourcesGetString18);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter calls setChecked only when the state differs, so a value written by the
            // inverse listener does not toggle the view again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.icAdjustment, androidxDatabindingViewDataBindingSafeUnboxItemGetSelected);
            this.label.setEnabled(androidxDatabindingViewDataBindingSafeUnboxItemGetSelected);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.icAdjustment, (CompoundButton.OnCheckedChangeListener)null, icAdjustmentandroidCheckedAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.selected
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
