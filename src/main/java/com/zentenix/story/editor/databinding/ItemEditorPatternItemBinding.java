/*
 * Binds the item_editor_pattern_item layout to one BackgroundPatternItemsAdapter.Item and exposes
 * the round thumbnail view to callers. Every static inflate and bind overload ends in a
 * ViewDataBinding call that carries this layout's id. The overloads without a component first fill
 * in DataBindingUtil's default component. The concrete subclass implements setItem and turns the
 * bound item into view updates; this class only stores the item and hands it back through getItem.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;
import com.zentenix.story.editor.editor.background.BackgroundPatternItemsAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemEditorPatternItemBinding extends ViewDataBinding {
    /**
     * Thumbnail view, set once by the constructor from the view the subclass located during layout
     * mapping.
     */
    public final CircleImageView circleImageView;
    @Bindable
    protected BackgroundPatternItemsAdapter.Item mItem;

    /**
     * The shown implementation stores the item, marks it dirty and schedules a rebind, so views
     * update on the next bindings pass rather than at once.
     */
    public abstract void setItem(BackgroundPatternItemsAdapter.Item item);

    protected ItemEditorPatternItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView circleImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleImageView = circleImageView;
    }

    public BackgroundPatternItemsAdapter.Item getItem() {
        return this.mItem;
    }

    public static ItemEditorPatternItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing attachToRoot true adds the inflated view under root; false uses root only for layout
     * parameters.
     */
    @Deprecated
    public static ItemEditorPatternItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemEditorPatternItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_editor_pattern_item, root, attachToRoot, component);
    }

    public static ItemEditorPatternItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root view to
     * a hierarchy itself.
     */
    @Deprecated
    public static ItemEditorPatternItemBinding inflate(LayoutInflater inflater, Object component) {
        return (ItemEditorPatternItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_editor_pattern_item, null, false, component);
    }

    public static ItemEditorPatternItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEditorPatternItemBinding bind(View view, Object component) {
        // Wraps a view that is already inflated instead of inflating a new one; the layout id
        // picks which binding class is built for it.
        return (ItemEditorPatternItemBinding) bind(component, view, R.layout.item_editor_pattern_item);
    }
}
