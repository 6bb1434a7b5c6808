/*
 * Holds typed references to a background image, an event RecyclerView, a header LinearLayout and a
 * date TextView from the fragment_calendar_day layout. Static factories inflate that layout or
 * bind to a view built from it. Each one resolves through ViewDataBinding with
 * R.layout.fragment_calendar_day. The fields are final and assigned only in the constructor.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.pelraro.android.mailapp.R;

@SuppressWarnings("all")
public abstract class FragmentCalendarDayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final RecyclerView eventListView;

  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final TextView tvDate;

  /**
   * A subclass passes the four views it mapped from the layout. _localFieldCount sizes
   * ViewDataBinding's table of observed fields.
   */
  protected FragmentCalendarDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, RecyclerView eventListView, LinearLayout layoutHead, TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.eventListView = eventListView;
    this.layoutHead = layoutHead;
    this.tvDate = tvDate;
  }

  @NonNull
  public static FragmentCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component, which may be null, and forwards to the overload that takes
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarDayBinding>inflateInternal(inflater, R.layout.fragment_calendar_day, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached tree that the caller must add to a
    // container.
    return ViewDataBinding.<FragmentCalendarDayBinding>inflateInternal(inflater, R.layout.fragment_calendar_day, null, false, component);
  }

  public static FragmentCalendarDayBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarDayBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses R.layout.fragment_calendar_day, and the cast narrows the result to this
    // class.
    return (FragmentCalendarDayBinding)bind(component, view, R.layout.fragment_calendar_day);
  }
}
