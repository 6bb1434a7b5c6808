/*
 * Gives typed access to the views of the fragment_settings_account_add layout: a cancel text view,
 * a toolbar container, and the login form. The login form is an included layout and is exposed as
 * its own LayoutLoginBinding rather than as a view. Factories inflate the layout or wrap an
 * already inflated view, with component-less overloads forwarding to DataBindingUtil's default
 * component.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

@SuppressWarnings("unchecked")
public abstract class FragmentSettingsAccountAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  /**
   * A nested binding, not a View; its views are reached through this object, and the concrete
   * subclass keeps its invalidation, pending state and lifecycle owner in step with this one.
   */
  @NonNull
  public final LayoutLoginBinding layoutLogin;

  @NonNull
  public final LinearLayoutCompat toolbarEditAccounts;

  /**
   * The three view arguments go into the same-named final fields, so the concrete subclass must
   * supply them in this order.
   */
  protected FragmentSettingsAccountAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, LayoutLoginBinding layoutLogin,
      LinearLayoutCompat toolbarEditAccounts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.layoutLogin = layoutLogin;
    this.toolbarEditAccounts = toolbarEditAccounts;
  }

  @NonNull
  public static FragmentSettingsAccountAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsAccountAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsAccountAddBinding>inflateInternal(inflater, R.layout.fragment_settings_account_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsAccountAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsAccountAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller adds the returned root to a container itself.
    return ViewDataBinding.<FragmentSettingsAccountAddBinding>inflateInternal(inflater, R.layout.fragment_settings_account_add, null, false, component);
  }

  public static FragmentSettingsAccountAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsAccountAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSettingsAccountAddBinding)bind(component, view, R.layout.fragment_settings_account_add);
  }
}
