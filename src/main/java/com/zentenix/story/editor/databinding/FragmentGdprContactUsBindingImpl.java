/*
 * Fills in the contact form binding from an eight-slot bindings array. The root ScrollView is at
 * slot 0 and an inner LinearLayout at slot 1, which holds the included toolbar at slot 2. The
 * toolbar is the single observed local field, and its changes set flag 0x1. There are no variables
 * or expressions, so a binding pass only clears the flags and runs the toolbar's own bindings.
 */
package com.zentenix.story.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zentenix.story.editor.R;

public class FragmentGdprContactUsBindingImpl extends FragmentGdprContactUsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots match the mapBindings count. Index 1 is the inner LinearLayout that contains
        // the toolbar include at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_new_stories"},
            new int[] {2},
            new int[] {R.layout.toolbar_new_stories});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 are the plain id-tagged views, completing slots 0 to 7.
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.etvEmailAddress, 4);
        sViewsWithIds.put(R.id.tvEmailDescription, 5);
        sViewsWithIds.put(R.id.etvMessage, 6);
        sViewsWithIds.put(R.id.btnSend, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentGdprContactUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentGdprContactUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, watches the toolbar binding. rootContainer is bindings[0], the
        // root itself.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ScrollView) bindings[0]
            , (com.zentenix.story.editor.databinding.ToolbarNewStoriesBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rootContainer.setTag(null);
        // Registers the toolbar as a child of this binding, so its rebinds go through this
        // binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 (flag 1) is the full-refresh flag, and the toolbar is invalidated along with
                // it.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored; the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so LiveData bound in the toolbar follows the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.zentenix.story.editor.databinding.ToolbarNewStoriesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.zentenix.story.editor.databinding.ToolbarNewStoriesBinding Toolbar, int fieldId) {
        // fieldId 0 means the whole toolbar binding changed, which sets flag 0 (0x1).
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
        // There is nothing to evaluate locally, so the flags are just cleared before the toolbar
        // runs its pending bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
