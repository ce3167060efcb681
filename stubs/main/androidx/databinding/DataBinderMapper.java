/*
 * Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which no registry
 * serves here. Holds only what this app's binding classes call. See README, "Stand-ins".
 */
package androidx.databinding;

import android.view.View;

/** Makes the binding of a layout; the app's DataBinderMapperImpl knows its layouts. */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);
}
