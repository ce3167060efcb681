/*
 * Implements the select-photo binding, which has no variables and no observed fields. Its
 * lifecycle therefore has one dirty bit: invalidateAll sets it, and executeBindings only clears
 * it.
 */
package com.zentenix.story.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemEditorSelectPhotoBindingImpl extends ItemEditorSelectPhotoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set until invalidateAll in the constructor narrows it to bit 1.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    public ItemEditorSelectPhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps just the root view, index 0, by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemEditorSelectPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag was needed only to find it during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it keeps hasPendingBindings true until the next pass runs.
            this.mDirtyFlags = 1L;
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
        // Returns true for any variable id without storing the value, so every variable is
        // reported as handled and then ignored.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change ever triggers a rebind here.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag so hasPendingBindings turns false; no view needs updating.
            this.mDirtyFlags = 0L;
        }
    }
}
