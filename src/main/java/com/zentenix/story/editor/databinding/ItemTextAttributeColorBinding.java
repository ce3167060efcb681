/*
 * Declares the binding for one color swatch in the text attribute panel. It exposes no child views
 * because the layout's root is the only bound view, and it keeps the color item being shown. The
 * subclass implements setItem and updates the swatch, and inflate and bind create or attach it for
 * the item_text_attribute_color layout with the default component.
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
import com.zentenix.story.editor.editor.text.TextColorsAdapter;

public abstract class ItemTextAttributeColorBinding extends ViewDataBinding {
    /**
     * The color item shown by this swatch; it is null until setItem runs.
     */
    @Bindable
    protected TextColorsAdapter.ColorItem mItem;

    /**
     * Takes no view parameters: the subclass reaches the root through its own mapped field.
     */
    protected ItemTextAttributeColorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(@Nullable TextColorsAdapter.ColorItem item);
    @Nullable
    public TextColorsAdapter.ColorItem getItem() {
        return mItem;
    }
    @NonNull
    public static ItemTextAttributeColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemTextAttributeColorBinding>inflateInternal(inflater, R.layout.item_text_attribute_color, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemTextAttributeColorBinding bind(@NonNull View view) {
        return (ItemTextAttributeColorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_text_attribute_color);
    }
}
