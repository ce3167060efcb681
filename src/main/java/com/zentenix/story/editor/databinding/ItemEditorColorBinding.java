/*
 * Abstract binding for the item_editor_color layout, holding a background-colors Item as the
 * bindable variable. No views are exposed as public fields. The inflate overloads all pass this
 * layout id and a binding component to inflateInternal; the short forms use the default component.
 * The bind methods wrap a view that was already inflated, and ItemEditorColorBindingImpl
 * implements setItem.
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
import com.zentenix.story.editor.editor.background.BackgroundColorsAdapter;

public abstract class ItemEditorColorBinding extends ViewDataBinding {
    /**
     * Set through the subclass's setItem and returned unchanged by getItem. It is null until an
     * item is assigned.
     */
    @Bindable
    protected BackgroundColorsAdapter.Item mItem;

    protected ItemEditorColorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(@Nullable BackgroundColorsAdapter.Item item);
    @Nullable
    public BackgroundColorsAdapter.Item getItem() {
        return mItem;
    }
    @NonNull
    public static ItemEditorColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEditorColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEditorColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a detached row with no parent layout params, so the caller must attach it.
        return ViewDataBinding.< ItemEditorColorBinding > inflateInternal(inflater, R.layout.item_editor_color, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ItemEditorColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given and attachToRoot is false, root only supplies layout params.
        return ViewDataBinding.< ItemEditorColorBinding > inflateInternal(inflater, R.layout.item_editor_color, root, attachToRoot, component);
    }
    public static ItemEditorColorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemEditorColorBinding bind(@NonNull View view, Object component) {
        // The lookup uses item_editor_color, so the view should come from that layout.
        return (ItemEditorColorBinding)bind(component, view, R.layout.item_editor_color);
    }
}
