/*
 * Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which no registry
 * serves here. Holds only what this app's binding classes call. See README, "Stand-ins".
 */
package androidx.databinding;

/** An observable boolean: callbacks hear of each change of value. */
public class ObservableBoolean extends BaseObservable {
    private boolean value;

    public ObservableBoolean() {
        this(false);
    }

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
