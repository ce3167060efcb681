/*
 * Declares the binding for the item_editor_pattern_group_collapsed layout. It holds a
 * CircleImageView, a CircularMusicProgressBar and the bound BackgroundPatternGroupAdapter.Item.
 * The static factories inflate or bind with that layout id and use
 * DataBindingUtil.getDefaultComponent() when no component is given. The subclass implements
 * setItem and the bind pass that fills these views from the item.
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
import com.zentenix.story.editor.editor.background.BackgroundPatternGroupAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import info.abdolahi.CircularMusicProgressBar;

public abstract class ItemEditorPatternGroupCollapsedBinding extends ViewDataBinding {
    @Bindable
    protected BackgroundPatternGroupAdapter.Item mItem;
    @NonNull
    public final CircleImageView circleImageView;
    @NonNull
    public final CircularMusicProgressBar downloadProgressBar;

    protected ItemEditorPatternGroupCollapsedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView circleImageView
        , CircularMusicProgressBar downloadProgressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleImageView = circleImageView;
        this.downloadProgressBar = downloadProgressBar;
    }
    /**
     * Implementations store the item, mark it dirty and request a rebind, so the views change on
     * the next bind pass and not at once.
     */
    public abstract void setItem(@Nullable BackgroundPatternGroupAdapter.Item Item);

    @Nullable
    public BackgroundPatternGroupAdapter.Item getItem() {
        return mItem;
    }

    @NonNull
    public static ItemEditorPatternGroupCollapsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root. Otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEditorPatternGroupCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEditorPatternGroupCollapsedBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEditorPatternGroupCollapsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemEditorPatternGroupCollapsedBinding>inflateInternal(inflater, R.layout.item_editor_pattern_group_collapsed, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemEditorPatternGroupCollapsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means LayoutInflater applies no parent layout parameters.
        return ViewDataBinding.<ItemEditorPatternGroupCollapsedBinding>inflateInternal(inflater, R.layout.item_editor_pattern_group_collapsed, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ItemEditorPatternGroupCollapsedBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having come from item_editor_pattern_group_collapsed.
        return (ItemEditorPatternGroupCollapsedBinding)bind(component, view, R.layout.item_editor_pattern_group_collapsed);
    }
}
