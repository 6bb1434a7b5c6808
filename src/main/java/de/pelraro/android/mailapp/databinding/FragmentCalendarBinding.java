/*
 * Serves as the abstract entry point for the calendar fragment layout. Its static inflate and bind
 * methods are the ways to get an instance. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_calendar, and each bind overload ends in ViewDataBinding.bind with the same
 * layout id, so the concrete binding is chosen by layout. The overloads without a component
 * argument use DataBindingUtil's default component.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

/**
 * Binding for R.layout.fragment_calendar. It has no view fields; the month grid is placed into the
 * container with id calendar by the fragment itself.
 */
public abstract class FragmentCalendarBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observables the subclass tracks; the subclass in this
   * package passes 0.
   */
  protected FragmentCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is not null, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_calendar and returns the binding created for it, using the given
    // component.
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root layout parameters are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, null, false, component);
  }

  public static FragmentCalendarBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads that take no component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding for R.layout.fragment_calendar, and the cast narrows
    // the result to this type.
    return (FragmentCalendarBinding)bind(component, view, R.layout.fragment_calendar);
  }
}
