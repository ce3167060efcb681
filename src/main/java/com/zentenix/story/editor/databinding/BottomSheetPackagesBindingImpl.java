/*
 * Binding for bottom_sheet_packages. It maps the root and seven views with ids into an eight-slot
 * array and passes them to the base in its field order. It tracks two dirty bits: bit 0 for a new
 * view model and bit 1 for a full invalidation. Setting the view model marks bit 0, notifies
 * observers and requests a rebind. executeBindings then clears every bit and writes nothing to the
 * views.
 */
package com.zentenix.story.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;

public class BottomSheetPackagesBindingImpl extends BottomSheetPackagesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers by view id: the root takes slot 0, so the seven ids take slots 1 to 7, and
        // mapBindings is sized 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_types, 1);
        sViewsWithIds.put(R.id.background_colors, 2);
        sViewsWithIds.put(R.id.background_patterns, 3);
        sViewsWithIds.put(R.id.background_photos, 4);
        sViewsWithIds.put(R.id.filters, 5);
        sViewsWithIds.put(R.id.adjustments, 6);
        sViewsWithIds.put(R.id.packages_seek_bar, 7);
    }
    private long mDirtyFlags = -1;

    public BottomSheetPackagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BottomSheetPackagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the base constructor's parameter order. For example,
        // adjustments sits in slot 6 but is the first argument, and backgroundTypes in slot 1 is
        // the fifth.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.zentenix.story.editor.ui.widget.EditorSeekBar) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full invalidation, kept apart from the bit 0 that
                // setViewModel sets.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 3 is viewModel in the app's BR; any other id is refused with false.
        if (3 == variableId) {
            setViewModel((com.zentenix.story.editor.editor.EditorViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.zentenix.story.editor.editor.EditorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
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
    }
}
