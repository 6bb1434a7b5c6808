package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.pelraro.android.mailapp.R;

/**
 * This class holds all view bindings for {@link FragmentSettingsAccountsBindingImpl}
 */
public abstract class FragmentSettingsAccountsBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Inflates the views for {@link FragmentSettingsAccountsBindingImpl}
     * @param inflater The layout inflater
     * @param root The root view
     * @param attachToRoot Whether to attach to the root
     * @return The corresponding binding class instance
     */
    @NonNull
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsAccountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's app-wide default component, which is null unless one was
        // set with setDefaultComponent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the views for {@link FragmentSettingsAccountsBindingImpl}
     * @param inflater The layout inflater
     * @param root The root view
     * @param attachToRoot Whether to attach to the root
     * @param bindingComponent The data binding component
     * @return The corresponding binding class instance
     * @deprecated Use one of the overloaded <code>inflate</code> methods that does not use the bindingComponent
     */
    @NonNull
    @Deprecated
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsAccountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates fragment_settings_accounts and builds its binding. If
        // attachToRoot is true, the inflated layout is added to root. If it is false, root only
        // supplies layout params and the caller must add the view.
        return androidx.databinding.ViewDataBinding.<de.pelraro.android.mailapp.databinding.FragmentSettingsAccountsBinding>inflateInternal(inflater, R.layout.fragment_settings_accounts, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the views for {@link FragmentSettingsAccountsBindingImpl}
     * @param inflater The layout inflater
     * @return The corresponding binding class instance
     */
    @NonNull
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsAccountsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same default-component fallback as the three-argument overload, but the layout is
        // created with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the views for {@link FragmentSettingsAccountsBindingImpl}
     * @param inflater The layout inflater
     * @param bindingComponent The data binding component
     * @return The corresponding binding class instance
     * @deprecated Use one of the overloaded <code>inflate</code> methods that does not use the bindingComponent
     */
    @NonNull
    @Deprecated
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsAccountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the inflated root's layout_ attributes get no layout params until the
        // view is added to a container.
        return androidx.databinding.ViewDataBinding.<de.pelraro.android.mailapp.databinding.FragmentSettingsAccountsBinding>inflateInternal(inflater, R.layout.fragment_settings_accounts, null, false, bindingComponent);
    }
    /**
     * Binds the provided view to the {@link FragmentSettingsAccountsBindingImpl}
     * @param view The view to bind
     * @return The corresponding binding class instance
     */
    @NonNull
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsAccountsBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the provided view to the {@link FragmentSettingsAccountsBindingImpl}
     * @param view The view to bind
     * @param bindingComponent The data binding component
     * @return The corresponding binding class instance
     * @deprecated Use one of the overloaded <code>bind</code> methods that does not use the bindingComponent
     */
    @NonNull
    @Deprecated
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsAccountsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id passed here decides which binding is built, so view must be the root of
        // fragment_settings_accounts for the cast to hold.
        return (de.pelraro.android.mailapp.databinding.FragmentSettingsAccountsBinding)bind(bindingComponent, view, R.layout.fragment_settings_accounts);
    }
    /**
     * Field names follow the view ids: layout_logout_all becomes layoutLogoutAll, rv_accounts
     * becomes rvAccounts.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutLogoutAll;
    @NonNull
    public final android.widget.ImageView logoutAll;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAccounts;
    @NonNull
    public final android.widget.TextView tvAccountName;
    /**
     * Use the static factory methods instead.
     */
    protected FragmentSettingsAccountsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutLogoutAll
        , @NonNull android.widget.ImageView logoutAll
        , @NonNull androidx.recyclerview.widget.RecyclerView rvAccounts
        , @NonNull android.widget.TextView tvAccountName
    ) {
        // Sizes the observer slots from localFieldCount; the subclass passes 0. Each final field
        // is then assigned exactly once.
        super(bindingComponent, root, localFieldCount);
        this.layoutLogoutAll = layoutLogoutAll;
        this.logoutAll = logoutAll;
        this.rvAccounts = rvAccounts;
        this.tvAccountName = tvAccountName;
    }
}
