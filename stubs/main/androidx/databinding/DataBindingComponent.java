/*
 * Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which no registry
 * serves here. Holds only what this app's binding classes call. See README, "Stand-ins".
 */
package androidx.databinding;

/** The component that generated bindings receive; this app declares no instance binding adapters. */
public interface DataBindingComponent {
}
