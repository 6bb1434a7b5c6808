/*
 * Holds the views of the recurrence picker layout and provides the ways to inflate or bind it. The
 * overloads without a component pass the default component to their deprecated twins, which call
 * ViewDataBinding with this layout id. The constructor only stores the views the concrete subclass
 * supplies.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

/**
 * Typed holder for the views of R.layout.fragment_calendar_recurrence: the repeat presets and the
 * entry to a custom rule, whose check mark shows when the current rule is a custom one.
 */
public abstract class FragmentCalendarRecurrenceBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton anual;

  @NonNull
  public final TextView cancel;

  /**
   * This is an ImageView rather than a RadioButton, so it carries no checked state of its own.
   */
  @NonNull
  public final ImageView checkbutton;

  @NonNull
  public final RadioButton custom;

  @NonNull
  public final RadioButton daily;

  @NonNull
  public final RadioButton monthly;

  @NonNull
  public final RadioButton none;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final RadioButton weekly;

  /**
   * Six RadioButton parameters sit among the others in alphabetical field order. Passing two of
   * them in swapped positions would still compile, so the subclass must match this order exactly.
   */
  protected FragmentCalendarRecurrenceBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton anual, TextView cancel, ImageView checkbutton, RadioButton custom, RadioButton daily, RadioButton monthly, RadioButton none, TextView title, ConstraintLayout toolbar, RadioButton weekly) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anual = anual;
    this.cancel = cancel;
    this.checkbutton = checkbutton;
    this.custom = custom;
    this.daily = daily;
    this.monthly = monthly;
    this.none = none;
    this.title = title;
    this.toolbar = toolbar;
    this.weekly = weekly;
  }

  @NonNull
  public static FragmentCalendarRecurrenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root, if given, supplies layout parameters even when
    // the view is not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarRecurrenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id through the library, which returns the matching binding.
    return ViewDataBinding.<FragmentCalendarRecurrenceBinding>inflateInternal(inflater, R.layout.fragment_calendar_recurrence, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarRecurrenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the two-argument form passes null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarRecurrenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarRecurrenceBinding>inflateInternal(inflater, R.layout.fragment_calendar_recurrence, null, false, component);
  }

  public static FragmentCalendarRecurrenceBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarRecurrenceBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general ViewDataBinding returned by the library.
    return (FragmentCalendarRecurrenceBinding)bind(component, view, R.layout.fragment_calendar_recurrence);
  }
}
