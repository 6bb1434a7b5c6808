/*
 * Abstract data binding type for the plain spinner drop-down item layout, with no view fields. All
 * inflate overloads target R.layout.spinner_drop_down_item through
 * ViewDataBinding.inflateInternal. Bind overloads look up the binding for an existing view by that
 * layout ID. Overloads that omit the component argument use DataBindingUtil.getDefaultComponent().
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

public abstract class SpinnerDropDownItemBinding extends ViewDataBinding {
  /**
   * Adds nothing beyond passing the local field count to ViewDataBinding.
   */
  protected SpinnerDropDownItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SpinnerDropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component path to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpinnerDropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot pass through unchanged, so attachment happens during inflation when
    // requested.
    return ViewDataBinding.<SpinnerDropDownItemBinding>inflateInternal(inflater, R.layout.spinner_drop_down_item, root, attachToRoot, component);
  }

  @NonNull
  public static SpinnerDropDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Default-component path to the detached two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpinnerDropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the item is returned detached and without parent layout params.
    return ViewDataBinding.<SpinnerDropDownItemBinding>inflateInternal(inflater, R.layout.spinner_drop_down_item, null, false, component);
  }

  public static SpinnerDropDownItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpinnerDropDownItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for views inflated from spinner_drop_down_item.
    return (SpinnerDropDownItemBinding)bind(component, view, R.layout.spinner_drop_down_item);
  }
}
