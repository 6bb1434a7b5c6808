/*
 * Holds typed references to the views of the fragment_calendar_recurrence_end layout: three radio
 * buttons, three text views, a LinearLayoutCompat and a ConstraintLayout. The inflate overloads
 * inflate that layout and bind it, while bind wraps a view already inflated from it. Every path
 * ends in ViewDataBinding, which creates the concrete subclass and hands the looked-up views to
 * the protected constructor.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class FragmentCalendarRecurrenceEndBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton after;

  @NonNull
  public final TextView back;

  @NonNull
  public final RadioButton date;

  @NonNull
  public final RadioButton never;

  /**
   * Typed as LinearLayoutCompat rather than RadioGroup, so callers get no check or
   * getCheckedRadioButtonId through it.
   */
  @NonNull
  public final LinearLayoutCompat rg;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tv;

  /**
   * Parameters come in field-name order, which differs from the slot order used by the Impl, so a
   * subclass has to pass each view in the matching position or a field will name the wrong widget.
   */
  protected FragmentCalendarRecurrenceEndBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton after, TextView back, RadioButton date, RadioButton never,
      LinearLayoutCompat rg, TextView title, ConstraintLayout toolbar, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.after = after;
    this.back = back;
    this.date = date;
    this.never = never;
    this.rg = rg;
    this.title = title;
    this.toolbar = toolbar;
    this.tv = tv;
  }

  /**
   * Uses the default component; root supplies layout parameters and attachToRoot decides whether
   * the new view is added to it.
   */
  @NonNull
  public static FragmentCalendarRecurrenceEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarRecurrenceEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarRecurrenceEndBinding>inflateInternal(inflater, R.layout.fragment_calendar_recurrence_end, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters until it is
   * added somewhere.
   */
  @NonNull
  public static FragmentCalendarRecurrenceEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarRecurrenceEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarRecurrenceEndBinding>inflateInternal(inflater, R.layout.fragment_calendar_recurrence_end, null, false, component);
  }

  public static FragmentCalendarRecurrenceEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view has to be the root of an inflation of this layout, since the layout id is what
   * selects the binding class.
   */
  @Deprecated
  public static FragmentCalendarRecurrenceEndBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCalendarRecurrenceEndBinding)bind(component, view, R.layout.fragment_calendar_recurrence_end);
  }
}
