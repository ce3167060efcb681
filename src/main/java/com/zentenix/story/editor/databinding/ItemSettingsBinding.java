/*
 * Declares the binding for the settings row layout. It exposes the divider, icon and text views
 * and holds the bound settings item, while the subclass supplies setItem and the view updates.
 * Callers get an instance from inflate for a new view or from bind for an already inflated one,
 * and both use the default binding component and the item_settings layout.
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
import com.zentenix.story.editor.settings.SettingsAdapter;

public abstract class ItemSettingsBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;
    /**
     * Written by the subclass's setItem; getItem returns it as stored, which is null before the
     * first set.
     */
    @Bindable
    protected SettingsAdapter.Item mItem;

    protected ItemSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, ImageView icon, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.text = text;
    }
    public abstract void setItem(@Nullable SettingsAdapter.Item item);
    @Nullable
    public SettingsAdapter.Item getItem() {
        return mItem;
    }
    @NonNull
    public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemSettingsBinding>inflateInternal(inflater, R.layout.item_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSettingsBinding bind(@NonNull View view) {
        // The view must come from the item_settings layout, and the result is cast to this binding
        // type.
        return (ItemSettingsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_settings);
    }
}
