/*
 * Gives typed access to the list settings radio group and its advanced and compact options. A
 * subclass fills the three final fields through the protected constructor. Callers get instances
 * through inflate, which inflates fragment_settings_list, or through bind, which wraps a view
 * already inflated from that layout. Each overload without a component argument forwards to its
 * component-taking twin with DataBindingUtil's default component.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class FragmentSettingsListBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton advanced;

  @NonNull
  public final RadioButton compact;

  @NonNull
  public final RadioGroup listSettingsGroup;

  /**
   * FragmentSettingsListBindingImpl passes slots 2, 3 and 1 of its bindings array here, matching
   * the advanced, compact and group parameters in that order.
   */
  protected FragmentSettingsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton advanced, RadioButton compact,
      RadioGroup listSettingsGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advanced = advanced;
    this.compact = compact;
    this.listSettingsGroup = listSettingsGroup;
  }

  @NonNull
  public static FragmentSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot only has an effect when root is non-null; when root is null the inflated view
    // stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsListBinding>inflateInternal(inflater, R.layout.fragment_settings_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsListBinding>inflateInternal(inflater, R.layout.fragment_settings_list, null, false, component);
  }

  public static FragmentSettingsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because bind returns the ViewDataBinding base type.
    return (FragmentSettingsListBinding)bind(component, view, R.layout.fragment_settings_list);
  }
}
