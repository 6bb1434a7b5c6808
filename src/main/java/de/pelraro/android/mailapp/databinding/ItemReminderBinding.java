/*
 * Wraps the reminder row layout, whose one exposed view is tvReminderLabel, and supplies inflate
 * and bind factories. Every non-deprecated factory resolves the default component and forwards to
 * a deprecated one. That one passes R.layout.item_reminder to ViewDataBinding, which uses the
 * layout id to build the concrete binding.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemReminderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvReminderLabel;

    /**
     * _localFieldCount is handed to ViewDataBinding, which sizes its tracking of observable fields
     * from it.
     */
    protected ItemReminderBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount
        , android.widget.TextView tvReminderLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvReminderLabel = tvReminderLabel;
    }

    @NonNull
    public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false a non-null root only supplies layout parameters; with true the
        // layout is added to it.
        return ViewDataBinding.inflateInternal(inflater, de.pelraro.android.mailapp.R.layout.item_reminder, root, attachToRoot, component);
    }
    @NonNull
    public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the three-argument form with a null parent and no attaching.
        return ViewDataBinding.<ItemReminderBinding>inflateInternal(inflater, de.pelraro.android.mailapp.R.layout.item_reminder, null, false, component);
    }
    public static ItemReminderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemReminderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from item_reminder; the cast narrows the library's general
        // binding to this type.
        return (ItemReminderBinding)bind(component, view, de.pelraro.android.mailapp.R.layout.item_reminder);
    }

}
