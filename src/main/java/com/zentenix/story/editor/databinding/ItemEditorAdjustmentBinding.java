/*
 * Gives typed access to an adjustment list item: a toggle button and a label. It also carries a
 * bindable item property whose setter the concrete subclass supplies, and it is obtained through
 * inflate or bind.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;
import com.zentenix.story.editor.editor.adjustments.AdjustmentsAdapter;

public abstract class ItemEditorAdjustmentBinding extends ViewDataBinding {
    @NonNull
    public final ToggleButton icAdjustment;
    @NonNull
    public final TextView label;
    /**
     * Holds the last item stored by the subclass setter. It is read back through getItem and is
     * null until set.
     */
    @Bindable
    protected AdjustmentsAdapter.Item mItem;

    protected ItemEditorAdjustmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ToggleButton icAdjustment, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icAdjustment = icAdjustment;
        this.label = label;
    }
    /**
     * Implemented by the concrete subclass; getItem only returns what that implementation has put
     * into mItem.
     */
    public abstract void setItem(@Nullable AdjustmentsAdapter.Item item);
    @Nullable
    public AdjustmentsAdapter.Item getItem() {
        return mItem;
    }
    /**
     * With attachToRoot false the parent only supplies layout parameters, and the caller attaches
     * the returned root.
     */
    @NonNull
    public static ItemEditorAdjustmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemEditorAdjustmentBinding>inflateInternal(inflater, R.layout.item_editor_adjustment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemEditorAdjustmentBinding bind(@NonNull View view) {
        return (ItemEditorAdjustmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_editor_adjustment);
    }
}
