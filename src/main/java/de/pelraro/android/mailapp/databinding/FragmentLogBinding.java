/*
 * Holds the log screen's views as final fields: clear and export buttons, a filter field with its
 * title, and the log text. Also offers static factories. All inflate overloads end in
 * inflateInternal with R.layout.fragment_log, and those without a component pass DataBindingUtil's
 * default one. bind wraps a view already inflated from that layout instead of inflating a new one.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class FragmentLogBinding extends ViewDataBinding {
  @NonNull
  public final Button clearLog;

  @NonNull
  public final Button exportLog;

  @NonNull
  public final EditText filter;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final TextView log;

  /**
   * _localFieldCount is the number of observed fields the concrete subclass reports to the
   * superclass.
   */
  protected FragmentLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button clearLog, Button exportLog, EditText filter, TextView filterTitle, TextView log) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearLog = clearLog;
    this.exportLog = exportLog;
    this.filter = filter;
    this.filterTitle = filterTitle;
    this.log = log;
  }

  @NonNull
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, LayoutInflater uses root only for layout params and does
    // not add the view to it.
    return ViewDataBinding.<FragmentLogBinding>inflateInternal(inflater, R.layout.fragment_log, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view stays unattached and its root layout params are not
    // resolved against a container.
    return ViewDataBinding.<FragmentLogBinding>inflateInternal(inflater, R.layout.fragment_log, null, false, component);
  }

  public static FragmentLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from fragment_log; the layout id tells the superclass
    // which binding to build.
    return (FragmentLogBinding)bind(component, view, R.layout.fragment_log);
  }
}
