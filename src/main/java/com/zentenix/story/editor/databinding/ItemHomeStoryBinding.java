/*
 * Binds the item_home_story layout to a HomeAdapter.Item.Story and exposes the story image view
 * and its options button. The static inflate and bind overloads all reach ViewDataBinding with
 * this layout's id. The ones without a component fill in DataBindingUtil's default component. The
 * subclass implements setItem and loads the story's image during its bindings pass.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;
import com.zentenix.story.editor.home.HomeAdapter;
import com.zentenix.story.editor.ui.widget.StoryImageView;

public abstract class ItemHomeStoryBinding extends ViewDataBinding {
    @Bindable
    protected HomeAdapter.Item.Story mItem;
    /**
     * Image view that the subclass fills from the story's url.
     */
    public final StoryImageView story;
    /**
     * Options button, exposed so callers can attach their own behavior.
     */
    public final ImageButton storyOptions;

    /**
     * In the shown implementation this stores the story, marks it dirty and schedules a rebind.
     */
    public abstract void setItem(HomeAdapter.Item.Story story);

    protected ItemHomeStoryBinding(Object _bindingComponent, View _root, int _localFieldCount, StoryImageView story, ImageButton storyOptions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.story = story;
        this.storyOptions = storyOptions;
    }

    public HomeAdapter.Item.Story getItem() {
        return this.mItem;
    }

    public static ItemHomeStoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeStoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated view is added under root; otherwise root only
        // supplies layout parameters.
        return (ItemHomeStoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_story, root, attachToRoot, component);
    }

    public static ItemHomeStoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeStoryBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the caller must attach the returned root view.
        return (ItemHomeStoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_story, null, false, component);
    }

    public static ItemHomeStoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeStoryBinding bind(View view, Object component) {
        // Wraps an already inflated view; the layout id selects which binding class is built.
        return (ItemHomeStoryBinding) bind(component, view, R.layout.item_home_story);
    }
}
