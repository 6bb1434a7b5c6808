/*
 * A drop-in subclass of the AndroidX SwipeRefreshLayout that catches any Exception or Error thrown
 * while handling a touch.
 */
package de.pelraro.android.mailapp.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    private final Context context;

    public SwipeRefreshLayout(final Context context) {
        super(context);
        this.context = context;
    }

    public SwipeRefreshLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        }catch (Exception | Error e) {
            // Returning true reports the failed event as consumed, so it is not passed on to other
            // views.
            return true;
        }
    }

}
