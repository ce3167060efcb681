/*
 * Shows one open-source library entry by copying its name, license and owner into three text
 * views. Bit value 1 marks a new item and value 2 marks a full rebind. setItem sets bit 1 and
 * schedules a rebind. executeBindings takes and clears the bits under the lock, then writes all
 * three strings whenever either bit is set, using nulls when no item is bound.
 */
package com.zentenix.story.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zentenix.story.editor.settings.opensource.OpenSourceLibraryAdapter;

public class ItemLibraryBindingImpl extends ItemLibraryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    public ItemLibraryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps four views by binding tag: index 0 is the root, 1 name, 2 owner and 3 license.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemLibraryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes are reordered (3, 1, 2) to match the parent's parameter order of license,
        // name, owner; swapping them would show the wrong text in each view.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        // The tags were needed only to find the views during mapping, so each held view has its
        // tag cleared.
        this.license.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.owner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind flag; mask 3 in executeBindings includes it, so all three
            // texts are rewritten after invalidation.
            this.mDirtyFlags = 2L;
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
        // Only variable id 2 is accepted; any other returns false as not handled.
        if (2 != variableId) {
            return false;
        }
        setItem((OpenSourceLibraryAdapter.LibraryItem) variable);
        return true;
    }

    @Override // com.zentenix.story.editor.databinding.ItemLibraryBinding
    public void setItem(OpenSourceLibraryAdapter.LibraryItem Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never cause a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String itemName;
        String itemLicense;
        String itemOwner;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock means a setItem that comes in during this pass sets a fresh
            // bit and gets another pass.
            this.mDirtyFlags = 0L;
        }
        OpenSourceLibraryAdapter.LibraryItem Item = this.mItem;
        // Example: after setItem(null) the flags are 1, so all three strings become null and the
        // views below are still written with null.
        if ((dirtyFlags & 3) == 0 || Item == null) {
            itemName = null;
            itemLicense = null;
            itemOwner = null;
        } else {
            itemName = Item.getName();
            itemLicense = Item.getLicense();
            itemOwner = Item.getOwner();
        }
        if ((dirtyFlags & 3) != 0) {
            // TextViewBindingAdapter.setText is used instead of calling setText directly; it skips
            // the write when the text is unchanged.
            TextViewBindingAdapter.setText(this.license, itemLicense);
            TextViewBindingAdapter.setText(this.name, itemName);
            TextViewBindingAdapter.setText(this.owner, itemOwner);
        }
    }
}
