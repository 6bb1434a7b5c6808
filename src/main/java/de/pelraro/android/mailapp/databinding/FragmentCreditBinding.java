/*
 * Exposes the single WebView of the fragment_credit layout as the final field topup. It offers the
 * same inflate and bind entry points as the other layout bindings, each delegating to
 * ViewDataBinding with R.layout.fragment_credit. The shorter overloads fill in DataBindingUtil's
 * default component, then call the deprecated overloads that take it explicitly.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class FragmentCreditBinding extends ViewDataBinding {
  @NonNull
  public final WebView topup;

  protected FragmentCreditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView topup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topup = topup;
  }

  /**
   * Passing a parent lets the inflater resolve the layout's root parameters against it. With
   * attachToRoot true, the inflated root is also added to that parent.
   */
  @NonNull
  public static FragmentCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreditBinding>inflateInternal(inflater, R.layout.fragment_credit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreditBinding>inflateInternal(inflater, R.layout.fragment_credit, null, false, component);
  }

  /**
   * Wraps an already inflated fragment_credit view without inflating it again.
   */
  public static FragmentCreditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreditBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCreditBinding)bind(component, view, R.layout.fragment_credit);
  }
}
