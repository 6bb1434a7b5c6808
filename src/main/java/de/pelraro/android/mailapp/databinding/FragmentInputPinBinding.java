/*
 * Declares the typed view fields of the fragment_input_pin layout. These are a ViewFlipper, eleven
 * Buttons (pinNumber0 to pinNumber9 plus pinBack), two ImageViews, two TextViews and two nested
 * PinLayoutBinding objects. The protected constructor assigns every field once. The static inflate
 * and bind methods obtain the concrete subclass through ViewDataBinding using
 * R.layout.fragment_input_pin. The nested fields are bindings rather than views, so
 * FragmentInputPinBindingH480dpImpl registers them with setContainedBinding and forwards
 * invalidation, pending checks and the lifecycle owner to them.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

/**
 * Binding for fragment_input_pin. Every field is non-null; pinLayout and pinRepeatLayout are
 * included pin_layout bindings, which both layout variants set.
 */
public abstract class FragmentInputPinBinding extends ViewDataBinding {
  @NonNull
  public final ImageView faceIcon;

  @NonNull
  public final TextView fingerprint;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final Button pinBack;

  /**
   * A binding object, not a view; its root view is reached through getRoot.
   */
  @NonNull
  public final PinLayoutBinding pinLayout;

  @NonNull
  public final Button pinNumber0;

  @NonNull
  public final Button pinNumber1;

  @NonNull
  public final Button pinNumber2;

  @NonNull
  public final Button pinNumber3;

  @NonNull
  public final Button pinNumber4;

  @NonNull
  public final Button pinNumber5;

  @NonNull
  public final Button pinNumber6;

  @NonNull
  public final Button pinNumber7;

  @NonNull
  public final Button pinNumber8;

  @NonNull
  public final Button pinNumber9;

  /**
   * The second included pin_layout binding.
   */
  @NonNull
  public final PinLayoutBinding pinRepeatLayout;

  @NonNull
  public final TextView pinText;

  /**
   * Parameters follow alphabetical field order, so pinLayout is the sixth view argument and
   * pinRepeatLayout the seventeenth. Subclasses must pass array slots in exactly this order.
   */
  protected FragmentInputPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView faceIcon, TextView fingerprint, ImageView fingerprintIcon, ViewFlipper flipper,
      Button pinBack, PinLayoutBinding pinLayout, Button pinNumber0, Button pinNumber1,
      Button pinNumber2, Button pinNumber3, Button pinNumber4, Button pinNumber5, Button pinNumber6,
      Button pinNumber7, Button pinNumber8, Button pinNumber9, PinLayoutBinding pinRepeatLayout,
      TextView pinText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceIcon = faceIcon;
    this.fingerprint = fingerprint;
    this.fingerprintIcon = fingerprintIcon;
    this.flipper = flipper;
    this.pinBack = pinBack;
    this.pinLayout = pinLayout;
    this.pinNumber0 = pinNumber0;
    this.pinNumber1 = pinNumber1;
    this.pinNumber2 = pinNumber2;
    this.pinNumber3 = pinNumber3;
    this.pinNumber4 = pinNumber4;
    this.pinNumber5 = pinNumber5;
    this.pinNumber6 = pinNumber6;
    this.pinNumber7 = pinNumber7;
    this.pinNumber8 = pinNumber8;
    this.pinNumber9 = pinNumber9;
    this.pinRepeatLayout = pinRepeatLayout;
    this.pinText = pinText;
  }

  /**
   * ViewDataBinding picks the concrete subclass from the inflated root, so the returned object can
   * be any subclass matching the layout variant.
   */
  @NonNull
  public static FragmentInputPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInputPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInputPinBinding>inflateInternal(inflater, R.layout.fragment_input_pin, root, attachToRoot, component);
  }

  /**
   * With no parent, the root is returned detached and its layout parameters are not resolved.
   */
  @NonNull
  public static FragmentInputPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInputPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInputPinBinding>inflateInternal(inflater, R.layout.fragment_input_pin, null, false, component);
  }

  /**
   * Wraps an existing fragment_input_pin hierarchy. The included pin_layout bindings are created
   * during that mapping as well.
   */
  public static FragmentInputPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInputPinBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInputPinBinding)bind(component, view, R.layout.fragment_input_pin);
  }
}
