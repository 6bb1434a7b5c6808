/*
 * Declares typed view fields for the fragment_settings layout and the static factories that create
 * them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_settings, and every bind overload ends in ViewDataBinding.bind with the same
 * id. The overloads without a component fill in DataBindingUtil.getDefaultComponent(). The
 * protected constructor only stores the views it is given in final fields, so a subclass supplies
 * each view once, at construction.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

/**
 * Holds the entries of fragment_settings: one clickable row per settings page, the value texts of
 * the current account and the dividers shown with the optional rows.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * The btn fields are LinearLayoutCompat rows, not Button views, so anything attached to an entry
   * goes on the row container.
   */
  @NonNull
  public final LinearLayoutCompat btnAccount;

  @NonNull
  public final LinearLayoutCompat btnAccountInfo;

  @NonNull
  public final LinearLayoutCompat btnAppearance;

  @NonNull
  public final LinearLayoutCompat btnCrypto;

  @NonNull
  public final LinearLayoutCompat btnDebug;

  @NonNull
  public final LinearLayoutCompat btnFeedback;

  @NonNull
  public final LinearLayoutCompat btnInfo;

  @NonNull
  public final LinearLayoutCompat btnListAppearance;

  @NonNull
  public final LinearLayoutCompat btnMailDisplay;

  @NonNull
  public final LinearLayoutCompat btnMailPreview;

  @NonNull
  public final LinearLayoutCompat btnPinProtection;

  @NonNull
  public final LinearLayoutCompat btnPremium;

  @NonNull
  public final LinearLayoutCompat btnPrivacy;

  @NonNull
  public final LinearLayoutCompat btnPush;

  @NonNull
  public final LinearLayoutCompat btnSignature;

  /**
   * The three dividers are held as plain View, so only View methods such as visibility changes are
   * available on them without a cast.
   */
  @NonNull
  public final View debugDivider;

  @NonNull
  public final AppCompatTextView premium;

  @NonNull
  public final View premiumDivider;

  @NonNull
  public final View privacyDivider;

  /**
   * The tv fields and premium are AppCompatTextView instances, so their text can be set directly.
   */
  @NonNull
  public final AppCompatTextView tvAccount;

  @NonNull
  public final AppCompatTextView tvDesignValue;

  @NonNull
  public final AppCompatTextView tvEmailMaxLinesValue;

  @NonNull
  public final AppCompatTextView tvListAppearanceValue;

  /**
   * Arguments are assigned in this order to final fields. Swapping two parameters of the same type
   * would still compile but point a field at the wrong view. _localFieldCount goes to
   * ViewDataBinding as the number of observables the binding can register.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat btnAccount,
      LinearLayoutCompat btnAccountInfo,
      LinearLayoutCompat btnAppearance,
      LinearLayoutCompat btnCrypto,
      LinearLayoutCompat btnDebug,
      LinearLayoutCompat btnFeedback,
      LinearLayoutCompat btnInfo,
      LinearLayoutCompat btnListAppearance,
      LinearLayoutCompat btnMailDisplay,
      LinearLayoutCompat btnMailPreview,
      LinearLayoutCompat btnPinProtection,
      LinearLayoutCompat btnPremium,
      LinearLayoutCompat btnPrivacy,
      LinearLayoutCompat btnPush,
      LinearLayoutCompat btnSignature,
      View debugDivider,
      AppCompatTextView premium,
      View premiumDivider,
      View privacyDivider,
      AppCompatTextView tvAccount,
      AppCompatTextView tvDesignValue,
      AppCompatTextView tvEmailMaxLinesValue,
      AppCompatTextView tvListAppearanceValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccount = btnAccount;
    this.btnAccountInfo = btnAccountInfo;
    this.btnAppearance = btnAppearance;
    this.btnCrypto = btnCrypto;
    this.btnDebug = btnDebug;
    this.btnFeedback = btnFeedback;
    this.btnInfo = btnInfo;
    this.btnListAppearance = btnListAppearance;
    this.btnMailDisplay = btnMailDisplay;
    this.btnMailPreview = btnMailPreview;
    this.btnPinProtection = btnPinProtection;
    this.btnPremium = btnPremium;
    this.btnPrivacy = btnPrivacy;
    this.btnPush = btnPush;
    this.btnSignature = btnSignature;
    this.debugDivider = debugDivider;
    this.premium = premium;
    this.premiumDivider = premiumDivider;
    this.privacyDivider = privacyDivider;
    this.tvAccount = tvAccount;
    this.tvDesignValue = tvDesignValue;
    this.tvEmailMaxLinesValue = tvEmailMaxLinesValue;
    this.tvListAppearanceValue = tvListAppearanceValue;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This form uses the default component. root supplies layout parameters, and attachToRoot
    // decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_settings and returns its binding, and the type
    // argument fixes the result as this class.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is not attached and gets no
    // parent layout parameters, so the caller has to add it.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    // The view has to be the root of an inflated fragment_settings layout, because the lookup uses
    // that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is created for R.layout.fragment_settings, the layout
    // this class describes.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
