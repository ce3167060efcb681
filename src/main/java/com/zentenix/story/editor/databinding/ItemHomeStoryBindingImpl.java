/*
 * Loads a home story's image from its bound item. Bit value 1 marks a new item and value 2 marks a
 * full rebind. setItem sets bit 1 and schedules a rebind. executeBindings takes and clears the
 * bits under the lock, then passes the story's url to HomeAdapter.picasso whenever either bit is
 * set.
 */
package com.zentenix.story.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;
import com.zentenix.story.editor.home.HomeAdapter;
import com.zentenix.story.editor.ui.widget.StoryImageView;

public class ItemHomeStoryBindingImpl extends ItemHomeStoryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no binding expression are found by id through this table instead of by
     * tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final CardView mboundView0;

    static {
        // Puts the options button at binding index 2; index 0 is the card root and index 1 the
        // story image, both found by tag.
        sViewsWithIds.put(R.id.story_options, 2);
    }

    public ItemHomeStoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemHomeStoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked; the story is read once per
        // pass.
        super(bindingComponent, root, 0, (StoryImageView) bindings[1], (ImageButton) bindings[2]);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.story.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind flag; mask 3 in executeBindings includes it, so the image
            // reloads after invalidation.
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
        // Only variable id 2 is accepted; others return false as not handled.
        if (2 != variableId) {
            return false;
        }
        setItem((HomeAdapter.Item.Story) variable);
        return true;
    }

    @Override // com.zentenix.story.editor.databinding.ItemHomeStoryBinding
    public void setItem(HomeAdapter.Item.Story Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so field changes are never handled here.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String itemUrl;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock means a setItem that comes in during this pass sets a fresh
            // bit and gets its own pass.
            this.mDirtyFlags = 0L;
        }
        HomeAdapter.Item.Story Item = this.mItem;
        // Example: with flags 1 and a null item, the url becomes null but the call below still
        // runs, so HomeAdapter.picasso receives null.
        if ((dirtyFlags & 3) == 0 || Item == null) {
            itemUrl = null;
        } else {
            itemUrl = Item.getUrl();
        }
        if ((dirtyFlags & 3) != 0) {
            HomeAdapter.picasso(this.story, itemUrl);
        }
    }
}
