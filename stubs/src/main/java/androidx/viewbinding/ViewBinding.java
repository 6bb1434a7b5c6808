// Stand-in for the unserved AndroidX data-binding runtime, written from the app's calls.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A generated view binding: a holder of a layout's views.
 */
public interface ViewBinding {
    /** The root view of the layout. */
    @NonNull
    View getRoot();
}
