/*
 * Gives typed inflate and bind entry points for the item_home_story_empty layout, which has no
 * variables and exposes no views. Overloads without a component pass DataBindingUtil's default
 * component to their matching component overload. Those overloads cast the ViewDataBinding result
 * to this type.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;

public abstract class ItemHomeStoryEmptyBinding extends ViewDataBinding {
    /**
     * The shown subclass passes a local field count of 0, since nothing is observed.
     */
    protected ItemHomeStoryEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ItemHomeStoryEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeStoryEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the view is added under root; otherwise root only supplies layout
        // parameters.
        return (ItemHomeStoryEmptyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_story_empty, root, attachToRoot, component);
    }

    public static ItemHomeStoryEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeStoryEmptyBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the caller must attach the returned view.
        return (ItemHomeStoryEmptyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_story_empty, null, false, component);
    }

    public static ItemHomeStoryEmptyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeStoryEmptyBinding bind(View view, Object component) {
        // Wraps an already inflated view instead of inflating; the layout id picks the binding
        // class.
        return (ItemHomeStoryEmptyBinding) bind(component, view, R.layout.item_home_story_empty);
    }
}
