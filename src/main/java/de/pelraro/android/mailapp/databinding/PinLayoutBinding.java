/*
 * Data binding base type for the PIN layout, exposing its four ImageViews in order pin1 to pin4.
 * Inflate overloads expand R.layout.pin_layout, with or without a parent. Bind overloads wrap a
 * view that was already inflated. Overloads that take no component fall back to
 * DataBindingUtil.getDefaultComponent(), and the ones that accept a component are marked
 * @Deprecated. The concrete instance is provided by the data binding library for this layout ID.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class PinLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pin1;

  @NonNull
  public final ImageView pin2;

  @NonNull
  public final ImageView pin3;

  @NonNull
  public final ImageView pin4;

  /**
   * Stores the four image views as passed; all four fields are final, so they cannot be rebound
   * after construction.
   */
  protected PinLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView pin1, ImageView pin2, ImageView pin3, ImageView pin4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
  }

  @NonNull
  public static PinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot through means a non-null root with true adds the PIN views to that root
    // during inflation.
    return ViewDataBinding.<PinLayoutBinding>inflateInternal(inflater, R.layout.pin_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params; the caller must add the root to a
    // hierarchy.
    return ViewDataBinding.<PinLayoutBinding>inflateInternal(inflater, R.layout.pin_layout, null, false, component);
  }

  public static PinLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from pin_layout; a view from another layout maps to a
    // different binding type.
    return (PinLayoutBinding)bind(component, view, R.layout.pin_layout);
  }
}
