/*
 * Holds typed references to the PIN and fingerprint settings views: two switches, two icons and
 * two LinearLayout containers. A subclass supplies all six views through the protected
 * constructor, which assigns each of them once to a final field. Instances come from inflate,
 * which inflates fragment_settings_pin, or from bind on an existing view of that layout. Each
 * overload without a component argument forwards with DataBindingUtil's default component.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class FragmentSettingsPinBinding extends ViewDataBinding {
  @NonNull
  public final ImageView faceIcon;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final SwitchCompat fingerprintSwitch;

  @NonNull
  public final SwitchCompat pinSwitch;

  @NonNull
  public final LinearLayout settingsFingerprint;

  @NonNull
  public final LinearLayout settingsPin;

  /**
   * Three pairs of views share a type (icons, switches and layouts), so passing two same-typed
   * arguments in swapped order would compile yet bind the wrong widget.
   */
  protected FragmentSettingsPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView faceIcon, ImageView fingerprintIcon, SwitchCompat fingerprintSwitch,
      SwitchCompat pinSwitch, LinearLayout settingsFingerprint, LinearLayout settingsPin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceIcon = faceIcon;
    this.fingerprintIcon = fingerprintIcon;
    this.fingerprintSwitch = fingerprintSwitch;
    this.pinSwitch = pinSwitch;
    this.settingsFingerprint = settingsFingerprint;
    this.settingsPin = settingsPin;
  }

  @NonNull
  public static FragmentSettingsPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives the layout id and the component; when attachToRoot is true, the
    // inflated view is added to root.
    return ViewDataBinding.<FragmentSettingsPinBinding>inflateInternal(inflater, R.layout.fragment_settings_pin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsPinBinding>inflateInternal(inflater, R.layout.fragment_settings_pin, null, false, component);
  }

  public static FragmentSettingsPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsPinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because bind returns the ViewDataBinding base type, and it holds when the
    // view was inflated from fragment_settings_pin.
    return (FragmentSettingsPinBinding)bind(component, view, R.layout.fragment_settings_pin);
  }
}
