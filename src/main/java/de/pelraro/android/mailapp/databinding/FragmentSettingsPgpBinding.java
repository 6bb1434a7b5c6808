/*
 * Wraps the PGP settings layout, whose only referenced view is one switch. The protected
 * constructor stores that switch in a final field. The static inflate and bind methods are the
 * entry points: overloads without a component use DataBindingUtil's default component, and the
 * ones that take a component hand fragment_settings_pgp to ViewDataBinding.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class FragmentSettingsPgpBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned, so every read returns the same switch
   * for the binding's lifetime.
   */
  @NonNull
  public final SwitchCompat swSettingsPgp;

  protected FragmentSettingsPgpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat swSettingsPgp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swSettingsPgp = swSettingsPgp;
  }

  @NonNull
  public static FragmentSettingsPgpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsPgpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsPgpBinding>inflateInternal(inflater, R.layout.fragment_settings_pgp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsPgpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsPgpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller decides where the returned
    // root view goes.
    return ViewDataBinding.<FragmentSettingsPgpBinding>inflateInternal(inflater, R.layout.fragment_settings_pgp, null, false, component);
  }

  public static FragmentSettingsPgpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsPgpBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding type to build, and the cast then narrows the
    // ViewDataBinding result to this class.
    return (FragmentSettingsPgpBinding)bind(component, view, R.layout.fragment_settings_pgp);
  }
}
