/*
 * Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which no registry
 * serves here. Holds only what this app's binding classes call. See README, "Stand-ins".
 */
package androidx.databinding;

import java.util.Objects;

/** An observable value of any type: callbacks hear of each change of value. */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        // This compares by equals; the library compares references, so it also reports an equal
        // but new object.
        if (!Objects.equals(value, this.value)) {
            this.value = value;
            notifyChange();
        }
    }
}
