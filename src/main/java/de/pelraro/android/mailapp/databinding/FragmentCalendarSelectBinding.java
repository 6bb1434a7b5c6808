/*
 * Gives typed access to the fragment_calendar_select layout: a RadioGroup, two text views and a
 * ConstraintLayout. Instances come from the inflate overloads, which inflate the layout first, or
 * from bind, which wraps an existing view. Both routes reach ViewDataBinding, which builds the
 * subclass and passes the found views to the protected constructor.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class FragmentCalendarSelectBinding extends ViewDataBinding {
  /**
   * A RadioGroup, so single selection among its radio button children and getCheckedRadioButtonId
   * are available to callers.
   */
  @NonNull
  public final RadioGroup calendarList;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the Impl passes
   * 0; the views follow alphabetical field order.
   */
  protected FragmentCalendarSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioGroup calendarList, TextView cancel, TextView title,
      ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarList = calendarList;
    this.cancel = cancel;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Passes the default component on; when attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentCalendarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarSelectBinding>inflateInternal(inflater, R.layout.fragment_calendar_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarSelectBinding>inflateInternal(inflater, R.layout.fragment_calendar_select, null, false, component);
  }

  /**
   * Wraps a view previously inflated from fragment_calendar_select, using the default component.
   */
  public static FragmentCalendarSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCalendarSelectBinding)bind(component, view, R.layout.fragment_calendar_select);
  }
}
