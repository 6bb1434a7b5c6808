/*
 * Holds a typed reference to the calendar grid item layout's label TextView, gridItemLabel, and
 * offers static factories for it. The inflate overloads without a component use DataBindingUtil's
 * default and end in inflateInternal with the custom_calendar_grid layout id. The bind methods
 * wrap an existing view of that layout, which suits a reused grid cell. The concrete subclass
 * supplies the label through the protected constructor.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class CustomCalendarGridBinding extends ViewDataBinding {
  @NonNull
  public final TextView gridItemLabel;

  /**
   * gridItemLabel must be the label view from the custom_calendar_grid hierarchy; _localFieldCount
   * goes straight to the base class.
   */
  protected CustomCalendarGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gridItemLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridItemLabel = gridItemLabel;
  }

  @NonNull
  public static CustomCalendarGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the global default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomCalendarGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // With attachToRoot false, the grid parent only supplies layout parameters and the item is not
    // added to it.
    return ViewDataBinding.<CustomCalendarGridBinding>inflateInternal(inflater, R.layout.custom_calendar_grid, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CustomCalendarGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomCalendarGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the item comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<CustomCalendarGridBinding>inflateInternal(inflater, R.layout.custom_calendar_grid, null, false, bindingComponent);
  }

  public static CustomCalendarGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomCalendarGridBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view should be the root of a custom_calendar_grid layout, because the result is cast to
    // this type.
    return (CustomCalendarGridBinding)bind(bindingComponent, view, R.layout.custom_calendar_grid);
  }
}
