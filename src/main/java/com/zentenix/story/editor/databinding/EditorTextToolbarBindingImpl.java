/*
 * Binds the text-attributes toolbar layout, whose root holds nine id-tagged views. The static map
 * gives each view its slot in the bindings array, and the constructor hands those slots to the
 * base binding class. The layout has no variables and no observed fields, so the dirty flag only
 * records whether a refresh is pending.
 */
package com.zentenix.story.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;

public class EditorTextToolbarBindingImpl extends EditorTextToolbarBinding {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has no include
     * slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array; index 0 is left for the root
     * ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 1);
        sViewsWithIds.put(R.id.seek_bar, 2);
        sViewsWithIds.put(R.id.font, 3);
        sViewsWithIds.put(R.id.color, 4);
        sViewsWithIds.put(R.id.box, 5);
        sViewsWithIds.put(R.id.spacing_line, 6);
        sViewsWithIds.put(R.id.spacing_char, 7);
        sViewsWithIds.put(R.id.opacity, 8);
        sViewsWithIds.put(R.id.guideline, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EditorTextToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 plus the nine id-tagged views at 1 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EditorTextToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing here is observed. The casts follow the base
        // constructor's parameter order, not slot order, so bindings[5] (box) comes first and
        // bindings[1] (recycler) comes later.
        super(bindingComponent, root, 0
            , (com.zentenix.story.editor.ui.widget.ImageToggleButton) bindings[5]
            , (com.zentenix.story.editor.ui.widget.ImageToggleButton) bindings[4]
            , (com.zentenix.story.editor.ui.widget.ImageToggleButton) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.zentenix.story.editor.ui.widget.ImageToggleButton) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.zentenix.story.editor.ui.widget.EditorSeekBar) bindings[2]
            , (com.zentenix.story.editor.ui.widget.ImageToggleButton) bindings[7]
            , (com.zentenix.story.editor.ui.widget.ImageToggleButton) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the layout marker left on it during inflation.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting value with the single refresh flag and schedules a
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 is the only flag this binding defines; it stands for "refresh
                // everything".
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables, so the value is not stored; the result is true for
            // any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a binding pass only clears the pending
            // flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
