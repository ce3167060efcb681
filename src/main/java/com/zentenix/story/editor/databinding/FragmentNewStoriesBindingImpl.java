/*
 * Concrete new-stories binding that wires a nested toolbar binding into its own update cycle.
 * Invalidation, pending-state checks, the lifecycle owner and each rebind are all passed on to the
 * toolbar after the local dirty mask is handled. The list itself receives no bound values.
 */
package com.zentenix.story.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zentenix.story.editor.R;

public class FragmentNewStoriesBindingImpl extends FragmentNewStoriesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Describes one include under the root, at index 0. The toolbar layout fills slot 1 of the
        // three-slot bindings array, and the list id maps to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_new_stories"},
            new int[] {1},
            new int[] {R.layout.toolbar_new_stories});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.new_stories, 2);
    }
    private long mDirtyFlags = -1;

    public FragmentNewStoriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentNewStoriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.zentenix.story.editor.databinding.ToolbarNewStoriesBinding) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Registers the toolbar as a child, so its rebinds are driven by this parent.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bit 0x2, where the sibling bindings use 0x1; any nonzero value means there
                // is pending work.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding's own mask is nonzero. Otherwise it returns the toolbar's
     * answer, so pending toolbar work keeps the parent dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after the local mask has been cleared.
        executeBindingsOn(toolbar);
    }
}
