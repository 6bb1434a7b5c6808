// Stand-in for the unserved AndroidX data-binding runtime, written from the app's calls.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * The lookup the generated view bindings use to find their views.
 */
public class ViewBindings {
    private ViewBindings() {
    }

    /**
     * The first view with this id below rootView, searching each child's subtree in order;
     * rootView itself is not considered. Null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
