/*
 * Abstract binding for the item_editor_filter layout. It exposes the filter thumbnail view, named
 * story, and holds a filter entry nested in FiltersAdapter.Item as the bindable variable. Every
 * inflate overload passes this layout id and a binding component to inflateInternal, and the
 * single-argument form returns a detached view. The bind methods wrap a view that was already
 * inflated from this layout. setItem is abstract, so storing the item and refreshing the thumbnail
 * are left to the concrete binding.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;
import com.zentenix.story.editor.editor.filters.FiltersAdapter;
import com.obtano.mosaique.core.picasso.MosaiquePicassoGpuThumbnailView;

public abstract class ItemEditorFilterBinding extends ViewDataBinding {
    /**
     * The MosaiquePicassoGpuThumbnailView found in the layout and handed in by the subclass
     * constructor. It is never null once the binding exists.
     */
    @NonNull
    public final MosaiquePicassoGpuThumbnailView story;
    /**
     * Typed as the Filter subtype rather than the wider FiltersAdapter.Item, so a row can hold
     * only a filter entry.
     */
    @Bindable
    protected FiltersAdapter.Item.Filter mItem;

    protected ItemEditorFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, MosaiquePicassoGpuThumbnailView story) {
        super(_bindingComponent, _root, _localFieldCount);
        this.story = story;
    }
    public abstract void setItem(@Nullable FiltersAdapter.Item.Filter item);
    @Nullable
    public FiltersAdapter.Item.Filter getItem() {
        return mItem;
    }
    @NonNull
    public static ItemEditorFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEditorFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEditorFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the caller must attach the returned row
        // itself.
        return ViewDataBinding.< ItemEditorFilterBinding > inflateInternal(inflater, R.layout.item_editor_filter, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ItemEditorFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given and attachToRoot is false, root only supplies layout params.
        return ViewDataBinding.< ItemEditorFilterBinding > inflateInternal(inflater, R.layout.item_editor_filter, root, attachToRoot, component);
    }
    public static ItemEditorFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemEditorFilterBinding bind(@NonNull View view, Object component) {
        // The lookup uses item_editor_filter, so the view should come from that layout.
        return (ItemEditorFilterBinding)bind(component, view, R.layout.item_editor_filter);
    }
}
