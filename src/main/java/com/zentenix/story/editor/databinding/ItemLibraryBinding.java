/*
 * Binds the item_library layout to an OpenSourceLibraryAdapter.LibraryItem and exposes its
 * license, name and owner text views. The static inflate and bind overloads all end in
 * ViewDataBinding calls with this layout's id. The ones without a component fill in
 * DataBindingUtil's default component. The subclass implements setItem and copies the item's
 * strings into the three views on each bindings pass.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;
import com.zentenix.story.editor.settings.opensource.OpenSourceLibraryAdapter;

public abstract class ItemLibraryBinding extends ViewDataBinding {
    /**
     * The license, name and owner views are set once by the constructor, in that parameter order,
     * from the views the subclass mapped.
     */
    public final TextView license;
    public final TextView name;
    public final TextView owner;
    @Bindable
    protected OpenSourceLibraryAdapter.LibraryItem mItem;

    /**
     * In the shown implementation this stores the item, marks it dirty and schedules a rebind.
     */
    public abstract void setItem(OpenSourceLibraryAdapter.LibraryItem libraryItem);

    protected ItemLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView license, TextView name, TextView owner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.license = license;
        this.name = name;
        this.owner = owner;
    }

    public OpenSourceLibraryAdapter.LibraryItem getItem() {
        return this.mItem;
    }

    public static ItemLibraryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLibraryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the view is added under root; otherwise root only supplies layout
        // parameters.
        return (ItemLibraryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_library, root, attachToRoot, component);
    }

    public static ItemLibraryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLibraryBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the caller must attach the returned view.
        return (ItemLibraryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_library, null, false, component);
    }

    public static ItemLibraryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLibraryBinding bind(View view, Object component) {
        // Wraps an already inflated view; the layout id picks the binding class.
        return (ItemLibraryBinding) bind(component, view, R.layout.item_library);
    }
}
