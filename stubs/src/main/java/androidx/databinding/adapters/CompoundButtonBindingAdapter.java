// Stand-in for the unserved AndroidX data-binding runtime, written from the app's calls.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

/**
 * The adapters the bindings call for android:checked and android:onCheckedChanged.
 */
public class CompoundButtonBindingAdapter {
    private CompoundButtonBindingAdapter() {
    }

    /** Checks or unchecks the button, leaving it alone when it already is, so no event fires. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    /** Installs listener and, when given, also reports each change to checkedAttrChanged. */
    public static void setListeners(CompoundButton view,
            final CompoundButton.OnCheckedChangeListener listener,
            final InverseBindingListener checkedAttrChanged) {
        if (checkedAttrChanged == null) {
            view.setOnCheckedChangeListener(listener);
            return;
        }
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (listener != null) {
                    listener.onCheckedChanged(button, isChecked);
                }
                checkedAttrChanged.onChange();
            }
        });
    }
}
