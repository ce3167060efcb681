/*
 * Abstract binding for the item_editor_background_type layout. It exposes the row's label TextView
 * and holds a background-types Item as the bindable variable. The inflate overloads all pass this
 * layout id to inflateInternal, and the bind methods wrap a view that was already inflated.
 * ItemEditorBackgroundTypeBindingImpl implements setItem and fills the label.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;
import com.zentenix.story.editor.editor.background.BackgroundTypesAdapter;

public abstract class ItemEditorBackgroundTypeBinding extends ViewDataBinding {
    /**
     * Handed in by the subclass constructor from the view list that mapBindings collects. It is
     * never null once the binding exists.
     */
    @NonNull
    public final TextView label;
    /**
     * The current row item, or null before setItem or after it is cleared.
     */
    @Bindable
    protected BackgroundTypesAdapter.Item mItem;

    protected ItemEditorBackgroundTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
    public abstract void setItem(@Nullable BackgroundTypesAdapter.Item item);
    @Nullable
    public BackgroundTypesAdapter.Item getItem() {
        return mItem;
    }
    @NonNull
    public static ItemEditorBackgroundTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEditorBackgroundTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEditorBackgroundTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the inflated row is returned detached, and the caller must attach it.
        return ViewDataBinding.< ItemEditorBackgroundTypeBinding > inflateInternal(inflater, R.layout.item_editor_background_type, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ItemEditorBackgroundTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the row to root immediately, which adapter item views normally
        // avoid.
        return ViewDataBinding.< ItemEditorBackgroundTypeBinding > inflateInternal(inflater, R.layout.item_editor_background_type, root, attachToRoot, component);
    }
    public static ItemEditorBackgroundTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemEditorBackgroundTypeBinding bind(@NonNull View view, Object component) {
        // The cast relies on the view having been inflated from item_editor_background_type.
        return (ItemEditorBackgroundTypeBinding)bind(component, view, R.layout.item_editor_background_type);
    }
}
