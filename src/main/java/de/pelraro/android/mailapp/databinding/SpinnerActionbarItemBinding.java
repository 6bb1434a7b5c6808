/*
 * Abstract data binding type for the closed-state item of the action bar spinner, with no view
 * fields of its own. Inflate overloads expand R.layout.spinner_actionbar_item. Bind overloads wrap
 * a view that was already inflated from it. Overloads without a component argument route through
 * DataBindingUtil.getDefaultComponent().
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

public abstract class SpinnerActionbarItemBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; all state lives in the base class and the concrete subclass.
   */
  protected SpinnerActionbarItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SpinnerActionbarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpinnerActionbarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root and attachToRoot through lets a caller add the item to a parent while
    // inflating.
    return ViewDataBinding.<SpinnerActionbarItemBinding>inflateInternal(inflater, R.layout.spinner_actionbar_item, root, attachToRoot, component);
  }

  @NonNull
  public static SpinnerActionbarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpinnerActionbarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout's own layout params are not resolved against a container.
    return ViewDataBinding.<SpinnerActionbarItemBinding>inflateInternal(inflater, R.layout.spinner_actionbar_item, null, false, component);
  }

  public static SpinnerActionbarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpinnerActionbarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view from spinner_actionbar_item; the library lookup is keyed by that layout ID.
    return (SpinnerActionbarItemBinding)bind(component, view, R.layout.spinner_actionbar_item);
  }
}
