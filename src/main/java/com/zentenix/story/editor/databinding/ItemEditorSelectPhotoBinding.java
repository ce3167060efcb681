/*
 * Gives typed inflate and bind entry points for the item_editor_select_photo layout. The layout
 * declares no variables and exposes no views. Each overload without a component passes
 * DataBindingUtil's default component to its matching component overload. Those overloads cast the
 * ViewDataBinding result to this type.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;

public abstract class ItemEditorSelectPhotoBinding extends ViewDataBinding {
    /**
     * The local field count is passed through unchanged; the shown subclass passes 0 because
     * nothing is observed.
     */
    protected ItemEditorSelectPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ItemEditorSelectPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEditorSelectPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated view is added under root; otherwise root only
        // supplies layout parameters.
        return (ItemEditorSelectPhotoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_editor_select_photo, root, attachToRoot, component);
    }

    public static ItemEditorSelectPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEditorSelectPhotoBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the caller must attach the returned root view.
        return (ItemEditorSelectPhotoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_editor_select_photo, null, false, component);
    }

    public static ItemEditorSelectPhotoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEditorSelectPhotoBinding bind(View view, Object component) {
        // Wraps an already inflated view; the layout id selects the binding class to build.
        return (ItemEditorSelectPhotoBinding) bind(component, view, R.layout.item_editor_select_photo);
    }
}
