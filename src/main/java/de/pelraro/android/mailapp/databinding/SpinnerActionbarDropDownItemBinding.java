/*
 * Abstract data binding type for the action bar spinner drop-down item layout. It declares no view
 * fields, so callers reach content only through getRoot. Inflate overloads expand
 * R.layout.spinner_actionbar_drop_down_item. Bind overloads wrap an existing view of that layout.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class SpinnerActionbarDropDownItemBinding extends ViewDataBinding {
  /**
   * Forwards the local field count unchanged. This type adds no state of its own.
   */
  protected SpinnerActionbarDropDownItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SpinnerActionbarDropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component path; delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpinnerActionbarDropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Honors both root and attachToRoot, so a caller can attach the item to a parent during
    // inflation.
    return ViewDataBinding.<SpinnerActionbarDropDownItemBinding>inflateInternal(inflater, R.layout.spinner_actionbar_drop_down_item, root, attachToRoot, component);
  }

  @NonNull
  public static SpinnerActionbarDropDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, and in turn inflates without any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpinnerActionbarDropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the item is returned detached, without parent layout params.
    return ViewDataBinding.<SpinnerActionbarDropDownItemBinding>inflateInternal(inflater, R.layout.spinner_actionbar_drop_down_item, null, false, component);
  }

  public static SpinnerActionbarDropDownItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpinnerActionbarDropDownItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for views inflated from spinner_actionbar_drop_down_item.
    return (SpinnerActionbarDropDownItemBinding)bind(component, view, R.layout.spinner_actionbar_drop_down_item);
  }
}
