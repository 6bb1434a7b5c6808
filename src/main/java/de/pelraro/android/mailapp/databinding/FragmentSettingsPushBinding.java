/*
 * Wraps the views of the fragment_settings_push layout as six fixed fields, either by inflating
 * the layout or by wrapping a view that is already inflated. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_settings_push,
 * and the shorter overloads pass DataBindingUtil.getDefaultComponent() as the component. It
 * declares no binding variables, so after creation callers use only the view fields and the root.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class FragmentSettingsPushBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPushSettings;

  @NonNull
  public final TextView notificationOptions;

  @NonNull
  public final TextView openNotificationOptions;

  @NonNull
  public final RadioButton settingsPushAll;

  @NonNull
  public final RadioButton settingsPushInbox;

  @NonNull
  public final RadioButton settingsPushNone;

  /**
   * Each view reference is assigned once here, from the subclass that maps the layout, and stays
   * final. _localFieldCount goes to the base class as the number of observables the binding may
   * track.
   */
  protected FragmentSettingsPushBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPushSettings, TextView notificationOptions, TextView openNotificationOptions,
      RadioButton settingsPushAll, RadioButton settingsPushInbox, RadioButton settingsPushNone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPushSettings = llPushSettings;
    this.notificationOptions = notificationOptions;
    this.openNotificationOptions = openNotificationOptions;
    this.settingsPushAll = settingsPushAll;
    this.settingsPushInbox = settingsPushInbox;
    this.settingsPushNone = settingsPushNone;
  }

  /**
   * With a non-null root and attachToRoot false, the root only supplies layout parameters, and the
   * caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentSettingsPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsPushBinding>inflateInternal(inflater, R.layout.fragment_settings_push, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is detached.
   */
  @NonNull
  public static FragmentSettingsPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsPushBinding>inflateInternal(inflater, R.layout.fragment_settings_push, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_settings_push; the cast below relies on the view
   * being that layout's root.
   */
  public static FragmentSettingsPushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsPushBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingsPushBinding)bind(component, view, R.layout.fragment_settings_push);
  }
}
