/*
 * Holds typed references to the views of the fragment_calendar_custom_recurrence layout. These are
 * a toolbar with cancel, title and save; an interval title; a repeat spinner; and four
 * LinearLayout groups with their own input fields, grids, radio buttons, a check box and day or
 * selection spinners. Static factories inflate the layout, or bind to a view built from it,
 * through ViewDataBinding with R.layout.fragment_calendar_custom_recurrence. All view fields are
 * final and assigned once in the constructor. Callers therefore read them directly after inflate
 * or bind, and the binding never replaces them.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.calendar.StaticHeightGridView;

@SuppressWarnings("all")
public abstract class FragmentCalendarCustomRecurrenceBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RadioButton cbMonthlyAt;

  @NonNull
  public final RadioButton cbMonthlyEvery;

  /**
   * Typed as AppCompatEditText, while the monthly, weekly and yearly value fields are plain
   * EditText. The Impl casts slot 8 to this class, so the layout must use that view there.
   */
  @NonNull
  public final AppCompatEditText edtOwnDailyValue;

  @NonNull
  public final EditText edtOwnMonthlyValue;

  @NonNull
  public final EditText edtOwnWeeklyValue;

  @NonNull
  public final EditText edtOwnYearlyValue;

  /**
   * Typed as StaticHeightGridView rather than GridView. The Impl casts slot 15 to it, and a
   * different view class in the layout would throw ClassCastException while the binding is being
   * built.
   */
  @NonNull
  public final StaticHeightGridView gridViewMonthly;

  /**
   * A plain GridView, unlike the monthly and yearly grids.
   */
  @NonNull
  public final GridView gridViewWeekly;

  /**
   * Filled from slot 21, which the Impl casts to StaticHeightGridView.
   */
  @NonNull
  public final StaticHeightGridView gridViewYearly;

  @NonNull
  public final LinearLayout layoutOwnDaily;

  @NonNull
  public final LinearLayout layoutOwnMonthly;

  @NonNull
  public final LinearLayout layoutOwnWeekly;

  @NonNull
  public final LinearLayout layoutOwnYearly;

  /**
   * Declared as CheckBox, while the two monthly options are RadioButton, so callers must use the
   * CheckBox type here.
   */
  @NonNull
  public final CheckBox rbYearlyAt;

  @NonNull
  public final Spinner spinnerOwnMonthlyDay;

  @NonNull
  public final Spinner spinnerOwnMonthlySelection;

  @NonNull
  public final Spinner spinnerOwnYearlyDay;

  @NonNull
  public final Spinner spinnerOwnYearlySelection;

  @NonNull
  public final Spinner spinnerRepeat;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleInterval;

  /**
   * Comes from slot 1 of the mapped views, and its children cancel, title and btnSave take slots 2
   * to 4.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Parameters follow the alphabetical field order, not the layout order. Several share a type
   * (four LinearLayout, five Spinner, three EditText, four TextView), so a swapped argument would
   * compile and run but point a field at the wrong view.
   */
  protected FragmentCalendarCustomRecurrenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSave, TextView cancel, RadioButton cbMonthlyAt,
      RadioButton cbMonthlyEvery, AppCompatEditText edtOwnDailyValue, EditText edtOwnMonthlyValue,
      EditText edtOwnWeeklyValue, EditText edtOwnYearlyValue, StaticHeightGridView gridViewMonthly,
      GridView gridViewWeekly, StaticHeightGridView gridViewYearly, LinearLayout layoutOwnDaily,
      LinearLayout layoutOwnMonthly, LinearLayout layoutOwnWeekly, LinearLayout layoutOwnYearly,
      CheckBox rbYearlyAt, Spinner spinnerOwnMonthlyDay, Spinner spinnerOwnMonthlySelection,
      Spinner spinnerOwnYearlyDay, Spinner spinnerOwnYearlySelection, Spinner spinnerRepeat,
      TextView title, TextView titleInterval, ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.cancel = cancel;
    this.cbMonthlyAt = cbMonthlyAt;
    this.cbMonthlyEvery = cbMonthlyEvery;
    this.edtOwnDailyValue = edtOwnDailyValue;
    this.edtOwnMonthlyValue = edtOwnMonthlyValue;
    this.edtOwnWeeklyValue = edtOwnWeeklyValue;
    this.edtOwnYearlyValue = edtOwnYearlyValue;
    this.gridViewMonthly = gridViewMonthly;
    this.gridViewWeekly = gridViewWeekly;
    this.gridViewYearly = gridViewYearly;
    this.layoutOwnDaily = layoutOwnDaily;
    this.layoutOwnMonthly = layoutOwnMonthly;
    this.layoutOwnWeekly = layoutOwnWeekly;
    this.layoutOwnYearly = layoutOwnYearly;
    this.rbYearlyAt = rbYearlyAt;
    this.spinnerOwnMonthlyDay = spinnerOwnMonthlyDay;
    this.spinnerOwnMonthlySelection = spinnerOwnMonthlySelection;
    this.spinnerOwnYearlyDay = spinnerOwnYearlyDay;
    this.spinnerOwnYearlySelection = spinnerOwnYearlySelection;
    this.spinnerRepeat = spinnerRepeat;
    this.title = title;
    this.titleInterval = titleInterval;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentCalendarCustomRecurrenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is null unless one was set; inflateInternal accepts
    // either.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarCustomRecurrenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with the same layout id, so every overload returns the same kind
    // of binding.
    return ViewDataBinding.<FragmentCalendarCustomRecurrenceBinding>inflateInternal(inflater, R.layout.fragment_calendar_custom_recurrence, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarCustomRecurrenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarCustomRecurrenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the caller must add the root to a container
    // itself.
    return ViewDataBinding.<FragmentCalendarCustomRecurrenceBinding>inflateInternal(inflater, R.layout.fragment_calendar_custom_recurrence, null, false, component);
  }

  public static FragmentCalendarCustomRecurrenceBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarCustomRecurrenceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library resolves the binding by R.layout.fragment_calendar_custom_recurrence, and the
    // cast narrows it to this class.
    return (FragmentCalendarCustomRecurrenceBinding)bind(component, view, R.layout.fragment_calendar_custom_recurrence);
  }
}
