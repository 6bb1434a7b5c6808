/*
 * Exposes every control of the calendar dialog layout as a typed field: the cancel and save
 * buttons, the daily, weekly, monthly and yearly custom-value containers with their edit fields,
 * grids and spinners, and the monthly and yearly option toggles. A concrete subclass resolves the
 * views and hands them over in one long protected constructor call, after which the fields never
 * change. The inflate overloads without a component use DataBindingUtil's default and pass the
 * calendar_dialog layout id to inflateInternal, while bind wraps a view that is already inflated.
 * Callers read and set the widgets directly, because the layout declares no bound variables.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.calendar.StaticHeightGridView;

public abstract class CalendarDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  /**
   * The two monthly options are RadioButtons, cbMonthlyAt and cbMonthlyEvery, despite their cb
   * prefix.
   */
  @NonNull
  public final RadioButton cbMonthlyAt;

  @NonNull
  public final RadioButton cbMonthlyEvery;

  /**
   * Four EditText fields hold the custom value for the daily, monthly, weekly and yearly sections.
   */
  @NonNull
  public final EditText edtOwnDailyValue;

  @NonNull
  public final EditText edtOwnMonthlyValue;

  @NonNull
  public final EditText edtOwnWeeklyValue;

  @NonNull
  public final EditText edtOwnYearlyValue;

  /**
   * The monthly and yearly grids use the app's StaticHeightGridView, while the weekly grid is a
   * plain GridView.
   */
  @NonNull
  public final StaticHeightGridView gridViewMonthly;

  @NonNull
  public final GridView gridViewWeekly;

  @NonNull
  public final StaticHeightGridView gridViewYearly;

  /**
   * Each layoutOwn container groups one section's controls, which lets a caller show or hide a
   * whole section at once.
   */
  @NonNull
  public final LinearLayout layoutOwnDaily;

  @NonNull
  public final LinearLayout layoutOwnMonthly;

  @NonNull
  public final LinearLayout layoutOwnWeekly;

  @NonNull
  public final LinearLayout layoutOwnYearly;

  /**
   * rbYearlyAt is typed CheckBox, not RadioButton, so any code that casts it must use CheckBox.
   */
  @NonNull
  public final CheckBox rbYearlyAt;

  @NonNull
  public final Spinner spinnerOwnMonthlyDay;

  @NonNull
  public final Spinner spinnerOwnMonthlySelection;

  /**
   * spinnerOwnStep stands apart from the per-section spinners for the monthly and yearly selection
   * and day.
   */
  @NonNull
  public final Spinner spinnerOwnStep;

  @NonNull
  public final Spinner spinnerOwnYearlyDay;

  @NonNull
  public final Spinner spinnerOwnYearlySelection;

  /**
   * The parameter order is alphabetical by field name, and the subclass must pass its casts in
   * exactly this order; swapping two views of the same type would still compile but wire the wrong
   * widget.
   */
  protected CalendarDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnSave, RadioButton cbMonthlyAt, RadioButton cbMonthlyEvery,
      EditText edtOwnDailyValue, EditText edtOwnMonthlyValue, EditText edtOwnWeeklyValue,
      EditText edtOwnYearlyValue, StaticHeightGridView gridViewMonthly, GridView gridViewWeekly,
      StaticHeightGridView gridViewYearly, LinearLayout layoutOwnDaily,
      LinearLayout layoutOwnMonthly, LinearLayout layoutOwnWeekly, LinearLayout layoutOwnYearly,
      CheckBox rbYearlyAt, Spinner spinnerOwnMonthlyDay, Spinner spinnerOwnMonthlySelection,
      Spinner spinnerOwnStep, Spinner spinnerOwnYearlyDay, Spinner spinnerOwnYearlySelection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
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
    this.spinnerOwnStep = spinnerOwnStep;
    this.spinnerOwnYearlyDay = spinnerOwnYearlyDay;
    this.spinnerOwnYearlySelection = spinnerOwnYearlySelection;
  }

  @NonNull
  public static CalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the global default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters, which matters for a dialog
    // whose size depends on them.
    return ViewDataBinding.<CalendarDialogBinding>inflateInternal(inflater, R.layout.calendar_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CalendarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the dialog content comes back detached.
    return ViewDataBinding.<CalendarDialogBinding>inflateInternal(inflater, R.layout.calendar_dialog, null, false, bindingComponent);
  }

  public static CalendarDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view should be the root of a calendar_dialog layout, because the result is cast to this
    // type.
    return (CalendarDialogBinding)bind(bindingComponent, view, R.layout.calendar_dialog);
  }
}
