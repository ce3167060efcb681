/*
 * Fills in the editor fragment binding by wiring three plain views, a content container and five
 * included layout bindings from a ten-slot bindings array. Each included binding is watched as a
 * local field, and its changes set one bit in mDirtyFlags. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also pass on to every child. In executeBindings the flags are read and cleared
 * under the lock, the view model is pushed into the packages bottom sheet when it or a full
 * refresh is dirty, and then each child's pending bindings run.
 */
package com.zentenix.story.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zentenix.story.editor.R;

public class FragmentEditorBindingImpl extends FragmentEditorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots match the mapBindings count. Index 0 is the root CoordinatorLayout, which
        // holds the toolbar, packages and permission includes at slots 2, 5 and 6. Index 1 is the
        // content container, which holds the text toolbar and banner includes at slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_editor", "bottom_sheet_packages", "bottom_sheet_permission_request_rationale"},
            new int[] {2, 5, 6},
            new int[] {R.layout.toolbar_editor, R.layout.bottom_sheet_packages, R.layout.bottom_sheet_permission_request_rationale});
        sIncludes.setIncludes(1, 
            new String[] {"editor_text_toolbar", "banner_premium"},
            new int[] {3, 4},
            new int[] {R.layout.editor_text_toolbar, R.layout.banner_premium});
        sViewsWithIds = new SparseIntArray();
        // The remaining slots 7 to 9 are the plain id-tagged views, so every slot 0 to 9 is
        // covered exactly once.
        sViewsWithIds.put(R.id.editor_view, 7);
        sViewsWithIds.put(R.id.bottom_navigation, 8);
        sViewsWithIds.put(R.id.loading, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are five local fields, one per included binding, numbered 0 to 4 to match the
        // cases in onFieldChange.
        super(bindingComponent, root, 5
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[8]
            , (com.zentenix.story.editor.databinding.BottomSheetPackagesBinding) bindings[5]
            , (com.zentenix.story.editor.databinding.BottomSheetPermissionRequestRationaleBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.zentenix.story.editor.databinding.ToolbarEditorBinding) bindings[2]
            , (com.obtano.mosaique.ui.made.editor.MosaiqueEditorView) bindings[7]
            , (android.widget.ProgressBar) bindings[9]
            , (com.zentenix.story.editor.databinding.BannerPremiumBinding) bindings[4]
            , (com.zentenix.story.editor.databinding.EditorTextToolbarBinding) bindings[3]
            );
        // Registers each included binding as a child of this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.bottomSheetPackages);
        setContainedBinding(this.bottomSheetPermissionRequestRationale);
        this.contentContainer.setTag(null);
        setContainedBinding(this.editorToolbar);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.premiumBanner);
        setContainedBinding(this.textAttributesToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x40 (flag 6) means "refresh everything". It replaces any partial flags,
                // and each child is then invalidated as well.
                mDirtyFlags = 0x40L;
        }
        editorToolbar.invalidateAll();
        textAttributesToolbar.invalidateAll();
        premiumBanner.invalidateAll();
        bottomSheetPackages.invalidateAll();
        bottomSheetPermissionRequestRationale.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported if this binding or any of the five children has some.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (editorToolbar.hasPendingBindings()) {
            return true;
        }
        if (textAttributesToolbar.hasPendingBindings()) {
            return true;
        }
        if (premiumBanner.hasPendingBindings()) {
            return true;
        }
        if (bottomSheetPackages.hasPendingBindings()) {
            return true;
        }
        if (bottomSheetPermissionRequestRationale.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the viewModel variable, the same id that setViewModel uses with
        // notifyPropertyChanged. Any other id is refused with false.
        if (3 == variableId) {
            setViewModel((com.zentenix.story.editor.editor.EditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zentenix.story.editor.editor.EditorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is flag 5, the viewModel bit that executeBindings tests.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        // Schedules executeBindings rather than running it now, so several changes fold into one
        // pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner, so any LiveData bound inside an included layout follows
        // this fragment's lifecycle.
        editorToolbar.setLifecycleOwner(lifecycleOwner);
        textAttributesToolbar.setLifecycleOwner(lifecycleOwner);
        premiumBanner.setLifecycleOwner(lifecycleOwner);
        bottomSheetPackages.setLifecycleOwner(lifecycleOwner);
        bottomSheetPermissionRequestRationale.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the child in registration order. Ids outside 0 to 4 report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomSheetPackages((com.zentenix.story.editor.databinding.BottomSheetPackagesBinding) object, fieldId);
            case 1 :
                return onChangeBottomSheetPermissionRequestRationale((com.zentenix.story.editor.databinding.BottomSheetPermissionRequestRationaleBinding) object, fieldId);
            case 2 :
                return onChangePremiumBanner((com.zentenix.story.editor.databinding.BannerPremiumBinding) object, fieldId);
            case 3 :
                return onChangeEditorToolbar((com.zentenix.story.editor.databinding.ToolbarEditorBinding) object, fieldId);
            case 4 :
                return onChangeTextAttributesToolbar((com.zentenix.story.editor.databinding.EditorTextToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomSheetPackages(com.zentenix.story.editor.databinding.BottomSheetPackagesBinding BottomSheetPackages, int fieldId) {
        // fieldId 0 is the "whole object changed" id, which marks the child dirty. Any other field
        // id is ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 (0x1). The next four handlers set 0x2, 0x4, 0x8 and 0x10 in the order
                    // of the flag mapping below.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomSheetPermissionRequestRationale(com.zentenix.story.editor.databinding.BottomSheetPermissionRequestRationaleBinding BottomSheetPermissionRequestRationale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePremiumBanner(com.zentenix.story.editor.databinding.BannerPremiumBinding PremiumBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditorToolbar(com.zentenix.story.editor.databinding.ToolbarEditorBinding EditorToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextAttributesToolbar(com.zentenix.story.editor.databinding.EditorTextToolbarBinding TextAttributesToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so any change that arrives during this
        // pass is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zentenix.story.editor.editor.EditorViewModel viewModel = mViewModel;
        // 0x60 is 0x20 (viewModel) or 0x40 (full refresh). For example, after invalidateAll the
        // flags are 0x40, and 0x40 & 0x60 is non-zero, so the model is pushed. After only a
        // packages change the flags are 0x1, and 0x1 & 0x60 is zero, so it is skipped.
        if ((dirtyFlags & 0x60L) != 0) {
                this.bottomSheetPackages.setViewModel(viewModel);
        }
        // Children run after the model is handed down, so the packages sheet binds with the
        // current model in the same pass.
        executeBindingsOn(editorToolbar);
        executeBindingsOn(textAttributesToolbar);
        executeBindingsOn(premiumBanner);
        executeBindingsOn(bottomSheetPackages);
        executeBindingsOn(bottomSheetPermissionRequestRationale);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomSheetPackages
        flag 1 (0x2L): bottomSheetPermissionRequestRationale
        flag 2 (0x4L): premiumBanner
        flag 3 (0x8L): editorToolbar
        flag 4 (0x10L): textAttributesToolbar
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
