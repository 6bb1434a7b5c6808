// Stand-in for the unserved AndroidX data-binding runtime, written from the app's calls.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The adapter the bindings call for android:src with a Drawable.
 */
public class ImageViewBindingAdapter {
    private ImageViewBindingAdapter() {
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
