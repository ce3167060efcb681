/*
 * Declares the binding for the version row in settings. It exposes a single text view and keeps
 * the bound settings item, whose text the subclass writes into that view. inflate creates the view
 * from item_settings_version and bind attaches to an existing one, both with the default binding
 * component.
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
import com.zentenix.story.editor.settings.SettingsAdapter;

public abstract class ItemSettingsVersionBinding extends ViewDataBinding {
    @NonNull
    public final TextView version;
    /**
     * Holds the same item type as the ordinary settings row; it is null until setItem is called.
     */
    @Bindable
    protected SettingsAdapter.Item mItem;

    protected ItemSettingsVersionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView version) {
        super(_bindingComponent, _root, _localFieldCount);
        this.version = version;
    }
    public abstract void setItem(@Nullable SettingsAdapter.Item item);
    @Nullable
    public SettingsAdapter.Item getItem() {
        return mItem;
    }
    @NonNull
    public static ItemSettingsVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemSettingsVersionBinding>inflateInternal(inflater, R.layout.item_settings_version, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSettingsVersionBinding bind(@NonNull View view) {
        // Expects a view that was inflated from item_settings_version.
        return (ItemSettingsVersionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_settings_version);
    }
}
