/*
 * Gives callers typed ways to get the binding for the spinner_drop_down_item_kalendar layout. They
 * can either inflate the layout or wrap a view that is already inflated. Every overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, using the default binding component
 * when none is given, and returns the result as this type.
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
 * Binding for R.layout.spinner_drop_down_item_kalendar, the drop-down row of the reminder value
 * spinners. The row is a single TextView, so it has no view fields.
 */
public abstract class SpinnerDropDownItemKalendarBinding extends ViewDataBinding {
  protected SpinnerDropDownItemKalendarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SpinnerDropDownItemKalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so the result matches the deprecated
    // overload called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpinnerDropDownItemKalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpinnerDropDownItemKalendarBinding>inflateInternal(inflater, R.layout.spinner_drop_down_item_kalendar, root, attachToRoot, component);
  }

  @NonNull
  public static SpinnerDropDownItemKalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpinnerDropDownItemKalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed and attachToRoot is false, so the row is inflated detached from any
    // ViewGroup.
    return ViewDataBinding.<SpinnerDropDownItemKalendarBinding>inflateInternal(inflater, R.layout.spinner_drop_down_item_kalendar, null, false, component);
  }

  public static SpinnerDropDownItemKalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpinnerDropDownItemKalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets bind pick the matching binding class, so the cast holds for a view
    // inflated from this same layout.
    return (SpinnerDropDownItemKalendarBinding)bind(component, view, R.layout.spinner_drop_down_item_kalendar);
  }
}
