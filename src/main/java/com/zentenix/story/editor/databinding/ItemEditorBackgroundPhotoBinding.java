/*
 * Abstract binding for the item_editor_background_photo layout, holding a background-photos Item
 * as the bindable variable. Every inflate overload ends in inflateInternal with this layout id and
 * a binding component; the overloads without a component use the default one. The bind methods
 * attach a binding to a view already inflated from this layout. setItem is left to
 * ItemEditorBackgroundPhotoBindingImpl, which stores the item and schedules a rebind.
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
import com.zentenix.story.editor.editor.background.BackgroundPhotosAdapter;

public abstract class ItemEditorBackgroundPhotoBinding extends ViewDataBinding {
    /**
     * Written only through the subclass's setItem and returned by getItem. It may be null, in
     * which case the views show default values.
     */
    @Bindable
    protected BackgroundPhotosAdapter.Item mItem;

    protected ItemEditorBackgroundPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(@Nullable BackgroundPhotosAdapter.Item item);
    @Nullable
    public BackgroundPhotosAdapter.Item getItem() {
        return mItem;
    }
    @NonNull
    public static ItemEditorBackgroundPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEditorBackgroundPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes no parent and attachToRoot false, so the returned root is detached and the caller
     * must add it to a view group.
     */
    @NonNull
    @Deprecated
    public static ItemEditorBackgroundPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_editor_background_photo, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ItemEditorBackgroundPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, LayoutInflater uses root only to build
        // layout params and does not attach the view.
        return ViewDataBinding.< ItemEditorBackgroundPhotoBinding > inflateInternal(inflater, R.layout.item_editor_background_photo, root, attachToRoot, component);
    }
    public static ItemEditorBackgroundPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemEditorBackgroundPhotoBinding bind(@NonNull View view, Object component) {
        return (ItemEditorBackgroundPhotoBinding)bind(component, view, R.layout.item_editor_background_photo);
    }
}
