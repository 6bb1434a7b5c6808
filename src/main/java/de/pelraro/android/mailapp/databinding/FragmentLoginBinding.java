/*
 * Declares the typed handle for the login screen and the factory methods that create it, either by
 * inflating fragment_login or by binding a view that is already inflated. Each inflate or bind
 * overload without a component passes DataBindingUtil.getDefaultComponent to its deprecated twin.
 * That twin hands the layout id to the library, which returns a concrete subclass whose
 * constructor fills the three final child-binding fields.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

/**
 * Binding for R.layout.fragment_login. It holds no views of its own, only the bindings of the three
 * included layouts: the login form, the onboarding pages and the PIN input.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final LayoutLoginBinding layoutLogin;

  @NonNull
  public final LayoutOnboardingBinding layoutOnboarding;

  @NonNull
  public final FragmentInputPinBinding pinLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The three child
   * bindings arrive already built and are never reassigned.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutLoginBinding layoutLogin, LayoutOnboardingBinding layoutOnboarding,
      FragmentInputPinBinding pinLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLogin = layoutLogin;
    this.layoutOnboarding = layoutOnboarding;
    this.pinLayout = pinLayout;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params to the inflated view and becomes its parent only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached and without parent layout params, and
    // the caller places it itself.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_login.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
