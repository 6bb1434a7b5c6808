/*
 * Holds typed references to two version text views and six buttons of the fragment_app_info
 * layout. It also offers static factories that either inflate that layout or attach to a view
 * already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_app_info, so the data binding library chooses the
 * concrete object by that layout id. The view fields are final and set once in the constructor, so
 * callers can read them as soon as inflate or bind returns.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

@SuppressWarnings("all")
public abstract class FragmentAppInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appInfoVersion;

  @NonNull
  public final AppCompatTextView appInfoVersionnumber;

  @NonNull
  public final AppCompatButton btnAgb;

  @NonNull
  public final AppCompatButton btnCancelContract;

  @NonNull
  public final AppCompatButton btnCancellation;

  @NonNull
  public final AppCompatButton btnDataProtection;

  @NonNull
  public final AppCompatButton btnImpressum;

  @NonNull
  public final AppCompatButton btnProductDescription;

  /**
   * A subclass passes the views it found in the layout. _localFieldCount goes to ViewDataBinding,
   * which sizes its table of observed fields from it.
   */
  protected FragmentAppInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appInfoVersion, AppCompatTextView appInfoVersionnumber,
      AppCompatButton btnAgb, AppCompatButton btnCancelContract, AppCompatButton btnCancellation,
      AppCompatButton btnDataProtection, AppCompatButton btnImpressum,
      AppCompatButton btnProductDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appInfoVersion = appInfoVersion;
    this.appInfoVersionnumber = appInfoVersionnumber;
    this.btnAgb = btnAgb;
    this.btnCancelContract = btnCancelContract;
    this.btnCancellation = btnCancellation;
    this.btnDataProtection = btnDataProtection;
    this.btnImpressum = btnImpressum;
    this.btnProductDescription = btnProductDescription;
  }

  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component DataBindingUtil holds as default, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppInfoBinding>inflateInternal(inflater, R.layout.fragment_app_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated root is returned detached, and the layout params
    // declared on its root element are not applied.
    return ViewDataBinding.<FragmentAppInfoBinding>inflateInternal(inflater, R.layout.fragment_app_info, null, false, component);
  }

  public static FragmentAppInfoBinding bind(@NonNull View view) {
    // Looks up the default component the same way as the inflate overloads, so both paths bind
    // with the same component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding by R.layout.fragment_app_info, and the cast narrows the
    // result to this class.
    return (FragmentAppInfoBinding)bind(component, view, R.layout.fragment_app_info);
  }
}
