/*
 * Declares the binding for the item_editor_pattern_group_expanded layout. Its only exposed view is
 * a RecyclerView, and it has no bound variable. The static factories inflate or bind with that
 * layout id and use DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zentenix.story.editor.R;

public abstract class ItemEditorPatternGroupExpandedBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycler;

    protected ItemEditorPatternGroupExpandedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
    }

    @NonNull
    public static ItemEditorPatternGroupExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root. Otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEditorPatternGroupExpandedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches the returned recycler.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEditorPatternGroupExpandedBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEditorPatternGroupExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemEditorPatternGroupExpandedBinding>inflateInternal(inflater, R.layout.item_editor_pattern_group_expanded, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemEditorPatternGroupExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means LayoutInflater applies no parent layout parameters.
        return ViewDataBinding.<ItemEditorPatternGroupExpandedBinding>inflateInternal(inflater, R.layout.item_editor_pattern_group_expanded, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ItemEditorPatternGroupExpandedBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having come from item_editor_pattern_group_expanded.
        return (ItemEditorPatternGroupExpandedBinding)bind(component, view, R.layout.item_editor_pattern_group_expanded);
    }
}
