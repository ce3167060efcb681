/*
 * Declares the binding for the item_editor_filter_none layout, holding its icon and label views
 * and the bound FiltersAdapter.Item.None. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). The subclass supplies setItem and the actual view
 * updates.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;
import com.zentenix.story.editor.editor.filters.FiltersAdapter;

public abstract class ItemEditorFilterNoneBinding extends ViewDataBinding {
    @Bindable
    protected FiltersAdapter.Item.None mItem;
    @NonNull
    public final ImageView iconNone;
    @NonNull
    public final TextView label;

    protected ItemEditorFilterNoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconNone
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconNone = iconNone;
        this.label = label;
    }
    /**
     * Implementations store the item, mark it dirty and request a rebind, and a later bind pass
     * applies it to the views.
     */
    public abstract void setItem(@Nullable FiltersAdapter.Item.None Item);

    @Nullable
    public FiltersAdapter.Item.None getItem() {
        return mItem;
    }

    @NonNull
    public static ItemEditorFilterNoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root. When it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEditorFilterNoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEditorFilterNoneBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEditorFilterNoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemEditorFilterNoneBinding>inflateInternal(inflater, R.layout.item_editor_filter_none, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemEditorFilterNoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the view is not attached, and LayoutInflater applies no
        // parent layout parameters.
        return ViewDataBinding.<ItemEditorFilterNoneBinding>inflateInternal(inflater, R.layout.item_editor_filter_none, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ItemEditorFilterNoneBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from item_editor_filter_none.
        return (ItemEditorFilterNoneBinding)bind(component, view, R.layout.item_editor_filter_none);
    }
}
