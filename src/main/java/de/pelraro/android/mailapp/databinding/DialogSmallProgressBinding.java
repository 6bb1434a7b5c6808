/*
 * Wraps the dialog_small_progress layout through ViewBinding rather than data binding: there is no
 * component, no pending-binding state, and no child references, only the root LinearLayout. Both
 * inflate methods end in bind, which checks the view for null and casts it.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.pelraro.android.mailapp.R;

public final class DialogSmallProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private DialogSmallProgressBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSmallProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSmallProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false so the parent can supply layout parameters,
        // then adds the view itself; parent must be non-null when attachToParent is true, or
        // addView throws a NullPointerException.
        View view = inflater.inflate(R.layout.dialog_small_progress, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogSmallProgressBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException with the message "rootView", even though
        // the parameter is annotated @NonNull.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new DialogSmallProgressBinding((LinearLayout) rootView);
    }
}
