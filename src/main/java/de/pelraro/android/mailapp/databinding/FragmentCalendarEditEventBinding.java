/*
 * Holds the views of the event editor layout as final fields and provides the static ways to get
 * them. The inflate overloads create the view tree from the layout, with or without a parent, and
 * the bind overloads wrap a tree that is already inflated. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its deprecated twin, which makes the
 * one call into ViewDataBinding with the layout id. The concrete subclass looks the views up and
 * hands them to the constructor, which only stores them.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

/**
 * Typed holder for the views of R.layout.fragment_calendar_edit_event, the screen that creates or
 * edits an event. Each field is the view whose layout id matches its name; the date and time
 * fields are plain TextViews that open pickers when tapped.
 */
public abstract class FragmentCalendarEditEventBinding extends ViewDataBinding {
  /**
   * Set once by the constructor, like every field below. If a view's type changes in the layout,
   * its declared type must change here too, or the subclass's cast fails.
   */
  @NonNull
  public final TextView addReminder;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CheckBox cbGanzenTag;

  @NonNull
  public final TextView deleteEvent;

  @NonNull
  public final TextView edtEndDate;

  @NonNull
  public final TextView edtEndTime;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNotizen;

  @NonNull
  public final EditText edtOrt;

  @NonNull
  public final TextView edtStartDate;

  @NonNull
  public final TextView edtStartTime;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final LinearLayout llRepeatEnd;

  @NonNull
  public final LinearLayout llTransparency;

  @NonNull
  public final LinearLayout reminderParent;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvAnzeigenAls;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvWiederholen;

  @NonNull
  public final TextView tvWiederholenEnde;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout's order, and the
   * subclass passes its views in this order. Swapping two TextView parameters would still compile
   * but wire the wrong views. _localFieldCount is the number of observed fields.
   */
  protected FragmentCalendarEditEventBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addReminder, TextView btnSave, TextView cancel, CheckBox cbGanzenTag, TextView deleteEvent, TextView edtEndDate, TextView edtEndTime, EditText edtName, EditText edtNotizen, EditText edtOrt, TextView edtStartDate, TextView edtStartTime, LinearLayout llCalendar, LinearLayout llRepeat, LinearLayout llRepeatEnd, LinearLayout llTransparency, LinearLayout reminderParent, TextView title, ConstraintLayout toolbar, TextView tvAnzeigenAls, TextView tvCalendar, TextView tvWiederholen, TextView tvWiederholenEnde) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addReminder = addReminder;
    this.btnSave = btnSave;
    this.cancel = cancel;
    this.cbGanzenTag = cbGanzenTag;
    this.deleteEvent = deleteEvent;
    this.edtEndDate = edtEndDate;
    this.edtEndTime = edtEndTime;
    this.edtName = edtName;
    this.edtNotizen = edtNotizen;
    this.edtOrt = edtOrt;
    this.edtStartDate = edtStartDate;
    this.edtStartTime = edtStartTime;
    this.llCalendar = llCalendar;
    this.llRepeat = llRepeat;
    this.llRepeatEnd = llRepeatEnd;
    this.llTransparency = llTransparency;
    this.reminderParent = reminderParent;
    this.title = title;
    this.toolbar = toolbar;
    this.tvAnzeigenAls = tvAnzeigenAls;
    this.tvCalendar = tvCalendar;
    this.tvWiederholen = tvWiederholen;
    this.tvWiederholenEnde = tvWiederholenEnde;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static FragmentCalendarEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates this layout id and returns the binding built for it.
    return ViewDataBinding.<FragmentCalendarEditEventBinding>inflateInternal(inflater, R.layout.fragment_calendar_edit_event, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarEditEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, through the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarEditEventBinding>inflateInternal(inflater, R.layout.fragment_calendar_edit_event, null, false, component);
  }

  /**
   * For a view already inflated from this layout; delegates with the default component.
   */
  public static FragmentCalendarEditEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarEditEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding, so the result is cast to this type.
    return (FragmentCalendarEditEventBinding)bind(component, view, R.layout.fragment_calendar_edit_event);
  }
}
