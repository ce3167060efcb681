/*
 * Declares the binding for one story image on the welcome screen. It exposes the story image view
 * and keeps the welcome item whose image it shows. The subclass implements setItem and sets the
 * image, while inflate builds the item_welcome_story layout and bind attaches to an existing view
 * of it, both with the default binding component.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;
import com.zentenix.story.editor.welcome.WelcomeAdapter;

public abstract class ItemWelcomeStoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView story;
    /**
     * The welcome item being shown; it is null until setItem is called.
     */
    @Bindable
    protected WelcomeAdapter.Item mItem;

    protected ItemWelcomeStoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView story) {
        super(_bindingComponent, _root, _localFieldCount);
        this.story = story;
    }
    public abstract void setItem(@Nullable WelcomeAdapter.Item item);
    @Nullable
    public WelcomeAdapter.Item getItem() {
        return mItem;
    }
    @NonNull
    public static ItemWelcomeStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemWelcomeStoryBinding>inflateInternal(inflater, R.layout.item_welcome_story, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemWelcomeStoryBinding bind(@NonNull View view) {
        // The view must come from item_welcome_story for the cast to this binding to hold.
        return (ItemWelcomeStoryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_welcome_story);
    }
}
