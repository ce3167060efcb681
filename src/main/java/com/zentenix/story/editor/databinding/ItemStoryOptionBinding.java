/*
 * Declares the binding for one story option row. It exposes the icon and label views and the
 * option item they show, and the subclass implements setItem and pushes the item's icon and label
 * into those views. inflate builds the row from item_story_option and bind wraps an existing view
 * of that layout, both through the default binding component.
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
import com.zentenix.story.editor.home.options.StoryOptionsAdapter;

public abstract class ItemStoryOptionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    /**
     * The bound option; getItem returns it as set, or null before any setItem.
     */
    @Bindable
    protected StoryOptionsAdapter.OptionItem mItem;

    protected ItemStoryOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }
    public abstract void setItem(@Nullable StoryOptionsAdapter.OptionItem item);
    @Nullable
    public StoryOptionsAdapter.OptionItem getItem() {
        return mItem;
    }
    @NonNull
    public static ItemStoryOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemStoryOptionBinding>inflateInternal(inflater, R.layout.item_story_option, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemStoryOptionBinding bind(@NonNull View view) {
        // The view must belong to the item_story_option layout for the cast to this binding to
        // hold.
        return (ItemStoryOptionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_story_option);
    }
}
