/*
 * Binding for its fragment layout. It maps a root LinearLayout, a WebView, an empty view and two
 * included layouts, a toolbar and a GDPR controls block, each with its own binding. Invalidation,
 * pending-binding checks, the lifecycle owner and binding execution are all passed on to both
 * included bindings, so they refresh together with this one. It binds no variables of its own.
 */
package com.zentenix.story.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zentenix.story.editor.R;

public class FragmentGdprHtmlBindingImpl extends FragmentGdprHtmlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 and 2 are the included toolbar_new_stories and
        // layout_gdpr_controls under the root, 3 is the WebView and 4 is the empty view.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_new_stories", "layout_gdpr_controls"},
            new int[] {1, 2},
            new int[] {R.layout.toolbar_new_stories, R.layout.layout_gdpr_controls});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview_gdpr, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentGdprHtmlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentGdprHtmlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts one local field for each included binding, matching dirty flags 0 and 1.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[4]
            , (com.zentenix.story.editor.databinding.LayoutGdprControlsBinding) bindings[2]
            , (com.zentenix.story.editor.databinding.ToolbarNewStoriesBinding) bindings[1]
            , (android.webkit.WebView) bindings[3]
            );
        setContainedBinding(this.layoutGdprControls);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 2 is set here; the included bindings are invalidated directly instead
                // of through flags 0 and 1.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        layoutGdprControls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work pending in this binding or in either included binding counts, checked in that
            // order.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (layoutGdprControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        layoutGdprControls.setLifecycleOwner(lifecycleOwner);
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
        // The included bindings run their pending work right after this one, which keeps all three
        // in step.
        executeBindingsOn(toolbar);
        executeBindingsOn(layoutGdprControls);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): layoutGdprControls
        flag 2 (0x4L): null
    flag mapping end*/
}
