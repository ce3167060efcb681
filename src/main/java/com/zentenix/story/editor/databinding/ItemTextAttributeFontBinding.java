/*
 * Declares the binding for one font entry in the text attribute panel. It exposes the bullet view
 * and the text view and keeps the font item being shown. The subclass implements setItem and sets
 * the name, the typeface and the selection, while inflate and bind create or attach the
 * item_text_attribute_font layout through the default binding component.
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
import com.zentenix.story.editor.editor.text.FontsAdapter;

public abstract class ItemTextAttributeFontBinding extends ViewDataBinding {
    @NonNull
    public final View bullet;
    @NonNull
    public final TextView text;
    /**
     * The font item being shown; getItem returns it as stored, or null before setItem.
     */
    @Bindable
    protected FontsAdapter.FontItem mItem;

    /**
     * The subclass passes bullet and text in after mapping the layout's views; both are final and
     * stay the same for the life of the binding.
     */
    protected ItemTextAttributeFontBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View bullet, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bullet = bullet;
        this.text = text;
    }
    public abstract void setItem(@Nullable FontsAdapter.FontItem item);
    @Nullable
    public FontsAdapter.FontItem getItem() {
        return mItem;
    }
    @NonNull
    public static ItemTextAttributeFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemTextAttributeFontBinding>inflateInternal(inflater, R.layout.item_text_attribute_font, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemTextAttributeFontBinding bind(@NonNull View view) {
        // The view must come from item_text_attribute_font for the cast to this binding to hold.
        return (ItemTextAttributeFontBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_text_attribute_font);
    }
}
