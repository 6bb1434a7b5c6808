// Stand-in for the unserved AndroidX data-binding runtime, written from the app's calls.
package androidx.databinding;

/**
 * Holds a boolean and notifies its callbacks only when set() changes it.
 */
public class ObservableBoolean extends BaseObservable {
    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
