package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.pelraro.android.mailapp.R;

/**
 * This class holds all view bindings for {@link FragmentSettingsDebuggingBindingImpl}
 */
public abstract class FragmentSettingsDebuggingBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Inflates the views for {@link FragmentSettingsDebuggingBindingImpl}
     * @param inflater The layout inflater
     * @param root The root view
     * @param attachToRoot Whether to attach to the root
     * @return The corresponding binding class instance
     */
    @NonNull
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsDebuggingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was registered
        // app-wide.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the views for {@link FragmentSettingsDebuggingBindingImpl}
     * @param inflater The layout inflater
     * @param root The root view
     * @param attachToRoot Whether to attach to the root
     * @param bindingComponent The data binding component
     * @return The corresponding binding class instance
     * @deprecated Use one of the overloaded <code>inflate</code> methods that does not use the bindingComponent
     */
    @NonNull
    @Deprecated
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsDebuggingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_settings_debugging through inflateInternal. With attachToRoot false,
        // root only supplies layout params and the caller adds the view.
        return androidx.databinding.ViewDataBinding.<de.pelraro.android.mailapp.databinding.FragmentSettingsDebuggingBinding>inflateInternal(inflater, R.layout.fragment_settings_debugging, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the views for {@link FragmentSettingsDebuggingBindingImpl}
     * @param inflater The layout inflater
     * @return The corresponding binding class instance
     */
    @NonNull
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsDebuggingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, again with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the views for {@link FragmentSettingsDebuggingBindingImpl}
     * @param inflater The layout inflater
     * @param bindingComponent The data binding component
     * @return The corresponding binding class instance
     * @deprecated Use one of the overloaded <code>inflate</code> methods that does not use the bindingComponent
     */
    @NonNull
    @Deprecated
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsDebuggingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent means the root's layout_ attributes get no layout params until the view is
        // added somewhere.
        return androidx.databinding.ViewDataBinding.<de.pelraro.android.mailapp.databinding.FragmentSettingsDebuggingBinding>inflateInternal(inflater, R.layout.fragment_settings_debugging, null, false, bindingComponent);
    }
    /**
     * Binds the provided view to the {@link FragmentSettingsDebuggingBindingImpl}
     * @param view The view to bind
     * @return The corresponding binding class instance
     */
    @NonNull
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsDebuggingBinding bind(@NonNull View view) {
        // Same default-component fallback as the inflate overloads.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the provided view to the {@link FragmentSettingsDebuggingBindingImpl}
     * @param view The view to bind
     * @param bindingComponent The data binding component
     * @return The corresponding binding class instance
     * @deprecated Use one of the overloaded <code>bind</code> methods that does not use the bindingComponent
     */
    @NonNull
    @Deprecated
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsDebuggingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The binding built depends on the layout id, so view must be the root of
        // fragment_settings_debugging for this cast to succeed.
        return (de.pelraro.android.mailapp.databinding.FragmentSettingsDebuggingBinding)bind(bindingComponent, view, R.layout.fragment_settings_debugging);
    }
    /**
     * debuggingSwitch is a SwitchCompat, while exportCache and showLog are Buttons. Listeners must
     * be set on the matching widget type.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat debuggingSwitch;
    @NonNull
    public final android.widget.Button exportCache;
    @NonNull
    public final android.widget.Button showLog;
    /**
     * Use the static factory methods instead.
     */
    protected FragmentSettingsDebuggingBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.appcompat.widget.SwitchCompat debuggingSwitch
        , @NonNull android.widget.Button exportCache
        , @NonNull android.widget.Button showLog
    ) {
        // The base class stores the component and root and sizes observers from localFieldCount.
        // Each final field is set once, here.
        super(bindingComponent, root, localFieldCount);
        this.debuggingSwitch = debuggingSwitch;
        this.exportCache = exportCache;
        this.showLog = showLog;
    }
}
