/*
 * Typed handle for one row inflated from R.layout.item_calendar, exposing the text view
 * calendarItem, the image views checked and color, and divider as final fields. It declares no
 * bindable variable, so callers set these views themselves after getting the binding from an
 * inflate overload or from bind on an existing row. The short overloads pass DataBindingUtil's
 * default component to the deprecated ones that call inflateInternal or the superclass bind.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class ItemCalendarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView calendarItem;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final ImageView color;

  /**
   * Typed only as View, so without a cast just View methods apply to it.
   */
  @NonNull
  public final View divider;

  protected ItemCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView calendarItem, ImageView checked, ImageView color, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarItem = calendarItem;
    this.checked = checked;
    this.color = color;
    this.divider = divider;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; only with attachToRoot true is the row also added to root.
    return ViewDataBinding.<ItemCalendarBinding>inflateInternal(inflater, R.layout.item_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row's root layout parameters from the layout file are not
    // applied.
    return ViewDataBinding.<ItemCalendarBinding>inflateInternal(inflater, R.layout.item_calendar, null, false, component);
  }

  public static ItemCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a row already inflated from item_calendar instead of inflating a new one.
    return (ItemCalendarBinding)bind(component, view, R.layout.item_calendar);
  }
}
