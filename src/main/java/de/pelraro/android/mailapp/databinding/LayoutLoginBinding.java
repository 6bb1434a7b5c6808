/*
 * Exposes the login screen's views as typed final fields and holds the LoginViewModel variable,
 * leaving the actual view updates to a concrete subclass through the abstract setVm. Instances
 * come from the inflate overloads, which all end in ViewDataBinding.inflateInternal with
 * R.layout.layout_login, or from bind for a view already inflated from that layout. The overloads
 * that take no component argument pass DataBindingUtil.getDefaultComponent() on to their
 * Object-typed counterparts.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.login.LoginViewModel;

public abstract class LayoutLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatTextView btnRegisterStart;

  @NonNull
  public final EditText edtLoginEmail;

  @NonNull
  public final AppCompatEditText edtLoginPwd;

  /**
   * Written only by the subclass's setVm and read by its binding pass and write-back listeners;
   * getVm returns it as is, so it is null until a model is set.
   */
  @Bindable
  protected LoginViewModel mVm;

  /**
   * The subclass supplies the already located view references; _localFieldCount tells the base
   * class how many observable-field slots may be registered, which is 4 for this layout.
   */
  protected LayoutLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appIcon, AppCompatButton btnLogin, AppCompatTextView btnRegisterStart,
      EditText edtLoginEmail, AppCompatEditText edtLoginPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.btnLogin = btnLogin;
    this.btnRegisterStart = btnRegisterStart;
    this.edtLoginEmail = edtLoginEmail;
    this.edtLoginPwd = edtLoginPwd;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind, so the views pick up the
   * new model's values on the next binding pass.
   */
  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot unchanged and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoginBinding>inflateInternal(inflater, R.layout.layout_login, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<LayoutLoginBinding>inflateInternal(inflater, R.layout.layout_login, null, false, component);
  }

  @NonNull
  public static LayoutLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(@NonNull View, DataBindingComponent)
   */
  @Deprecated
  public static LayoutLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from layout_login, because the base bind
    // looks the binding up by that layout id.
    return (LayoutLoginBinding)bind(component, view, R.layout.layout_login);
  }
}
