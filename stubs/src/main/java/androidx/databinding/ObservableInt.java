// Stand-in for the unserved AndroidX data-binding runtime, written from the app's calls.
package androidx.databinding;

/**
 * Holds an int and notifies its callbacks only when set() changes it.
 */
public class ObservableInt extends BaseObservable {
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
