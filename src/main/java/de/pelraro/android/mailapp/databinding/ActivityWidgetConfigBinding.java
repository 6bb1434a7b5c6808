/*
 * Holds typed references to the widget configuration layout's account Spinner and save Button, and
 * offers static ways to create them. The inflate overloads without a component fetch
 * DataBindingUtil's default and delegate to the deprecated overloads, which call inflateInternal
 * with the activity_widget_config layout id. The bind methods attach to a view that was already
 * inflated from that layout. A concrete subclass supplies the two views through the protected
 * constructor.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class ActivityWidgetConfigBinding extends ViewDataBinding {
  @NonNull
  public final Spinner accounts;

  @NonNull
  public final Button buttonSave;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; both
   * view references must already be resolved by the caller.
   */
  protected ActivityWidgetConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner accounts, Button buttonSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accounts = accounts;
    this.buttonSave = buttonSave;
  }

  @NonNull
  public static ActivityWidgetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set globally through DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWidgetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // With attachToRoot false, root is used only for layout parameters, and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<ActivityWidgetConfigBinding>inflateInternal(inflater, R.layout.activity_widget_config, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityWidgetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWidgetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false attach return a detached view with no parent layout parameters
    // applied.
    return ViewDataBinding.<ActivityWidgetConfigBinding>inflateInternal(inflater, R.layout.activity_widget_config, null, false, bindingComponent);
  }

  public static ActivityWidgetConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWidgetConfigBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view should be the root of an activity_widget_config layout, because the result is cast
    // to this type.
    return (ActivityWidgetConfigBinding)bind(bindingComponent, view, R.layout.activity_widget_config);
  }
}
