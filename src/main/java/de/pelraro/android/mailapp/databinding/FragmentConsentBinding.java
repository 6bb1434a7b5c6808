/*
 * Holds the views of the fragment_consent layout as typed fields: two MaterialButton instances and
 * eight AppCompatTextView instances. Callers reach it through inflate, which inflates and binds
 * the layout, or through bind, which wraps an existing view. In each case ViewDataBinding picks
 * the subclass for the layout id, and that subclass calls the protected constructor with the views
 * it found.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.pelraro.android.mailapp.R;

public abstract class FragmentConsentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnBuyPremium;

  /**
   * Despite the btn prefix this is an AppCompatTextView, like btnImpress, btnLogin and btnPrivacy;
   * only btnBuyPremium and btnConsent are MaterialButton.
   */
  @NonNull
  public final AppCompatTextView btnCancelContract;

  @NonNull
  public final MaterialButton btnConsent;

  @NonNull
  public final AppCompatTextView btnImpress;

  @NonNull
  public final AppCompatTextView btnLogin;

  @NonNull
  public final AppCompatTextView btnPrivacy;

  @NonNull
  public final AppCompatTextView tvConsent2;

  @NonNull
  public final AppCompatTextView tvInfoFreemail;

  @NonNull
  public final AppCompatTextView tvInfoFreemail2;

  @NonNull
  public final AppCompatTextView tvPrivacy2;

  /**
   * Ten views are taken in field-name order; most share the AppCompatTextView type, so swapping
   * two of those arguments still type-checks.
   */
  protected FragmentConsentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnBuyPremium, AppCompatTextView btnCancelContract, MaterialButton btnConsent,
      AppCompatTextView btnImpress, AppCompatTextView btnLogin, AppCompatTextView btnPrivacy,
      AppCompatTextView tvConsent2, AppCompatTextView tvInfoFreemail,
      AppCompatTextView tvInfoFreemail2, AppCompatTextView tvPrivacy2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuyPremium = btnBuyPremium;
    this.btnCancelContract = btnCancelContract;
    this.btnConsent = btnConsent;
    this.btnImpress = btnImpress;
    this.btnLogin = btnLogin;
    this.btnPrivacy = btnPrivacy;
    this.tvConsent2 = tvConsent2;
    this.tvInfoFreemail = tvInfoFreemail;
    this.tvInfoFreemail2 = tvInfoFreemail2;
    this.tvPrivacy2 = tvPrivacy2;
  }

  /**
   * Inflates with the default component, using root for layout parameters and attaching only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConsentBinding>inflateInternal(inflater, R.layout.fragment_consent, root, attachToRoot, component);
  }

  /**
   * Returns an unattached view, with no container to supply layout parameters.
   */
  @NonNull
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConsentBinding>inflateInternal(inflater, R.layout.fragment_consent, null, false, component);
  }

  public static FragmentConsentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly and casts the result of ViewDataBinding.bind to this type.
   */
  @Deprecated
  public static FragmentConsentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentConsentBinding)bind(component, view, R.layout.fragment_consent);
  }
}
