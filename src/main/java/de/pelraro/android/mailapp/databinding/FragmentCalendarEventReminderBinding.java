/*
 * Holds the views of the reminder editor layout and provides the ways to inflate or bind it. The
 * inflate and bind overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * their deprecated twins, which call ViewDataBinding with this layout id. The constructor only
 * stores the views that the concrete subclass finds and casts, in the order its parameters list
 * them.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

/**
 * Typed holder for the views of R.layout.fragment_calendar_event_reminder: the reminder type, its
 * mail address or SMS number, and when it fires (a value before the event, or a date and time).
 */
public abstract class FragmentCalendarEventReminderBinding extends ViewDataBinding {
  @NonNull
  public final TextView add;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView date;

  /**
   * The two dividers are typed as plain View, so only View methods such as setVisibility apply
   * without a cast.
   */
  @NonNull
  public final View dividerMail;

  @NonNull
  public final View dividerNumber;

  @NonNull
  public final TextView reminderTitleMail;

  @NonNull
  public final TextView reminderTitleNumber;

  /**
   * Nothing in this class gives the five Spinner fields an adapter or a selection.
   */
  @NonNull
  public final Spinner spinnerMail;

  @NonNull
  public final Spinner spinnerNumber;

  @NonNull
  public final Spinner spinnerReminder;

  @NonNull
  public final Spinner spinnerTime;

  @NonNull
  public final Spinner spinnerTimeValue;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Parameters come in alphabetical field order, and the subclass must pass its slots in exactly
   * this order. A mix-up between same-typed views, such as the five Spinners, would still compile.
   */
  protected FragmentCalendarEventReminderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView add, TextView back, TextView date, View dividerMail, View dividerNumber, TextView reminderTitleMail, TextView reminderTitleNumber, Spinner spinnerMail, Spinner spinnerNumber, Spinner spinnerReminder, Spinner spinnerTime, Spinner spinnerTimeValue, TextView time, TextView title, ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.back = back;
    this.date = date;
    this.dividerMail = dividerMail;
    this.dividerNumber = dividerNumber;
    this.reminderTitleMail = reminderTitleMail;
    this.reminderTitleNumber = reminderTitleNumber;
    this.spinnerMail = spinnerMail;
    this.spinnerNumber = spinnerNumber;
    this.spinnerReminder = spinnerReminder;
    this.spinnerTime = spinnerTime;
    this.spinnerTimeValue = spinnerTimeValue;
    this.time = time;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentCalendarEventReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot false, the caller adds the returned
    // root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarEventReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the library with this layout id, which picks the binding class to
    // build.
    return ViewDataBinding.<FragmentCalendarEventReminderBinding>inflateInternal(inflater, R.layout.fragment_calendar_event_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarEventReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the two-argument form passes null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarEventReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarEventReminderBinding>inflateInternal(inflater, R.layout.fragment_calendar_event_reminder, null, false, component);
  }

  public static FragmentCalendarEventReminderBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarEventReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the library returns.
    return (FragmentCalendarEventReminderBinding)bind(component, view, R.layout.fragment_calendar_event_reminder);
  }
}
