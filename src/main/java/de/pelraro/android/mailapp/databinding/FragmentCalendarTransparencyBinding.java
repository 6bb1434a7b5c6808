/*
 * Exposes the fragment_calendar_transparency layout through typed fields: two radio buttons, two
 * text views and a ConstraintLayout. The inflate overloads create the views from the layout and
 * bind them, and bind wraps an already-inflated view. All of them go through ViewDataBinding,
 * which chooses the concrete binding for the layout id and fills the fields via the protected
 * constructor.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class FragmentCalendarTransparencyBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final RadioButton free;

  @NonNull
  public final RadioButton notFree;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Takes views in alphabetical field order, so free and notFree sit next to each other, and
   * swapping them here would swap which button each field names.
   */
  protected FragmentCalendarTransparencyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, RadioButton free, RadioButton notFree, TextView title,
      ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.free = free;
    this.notFree = notFree;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentCalendarTransparencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component instead of the default one; root and attachToRoot work as
   * in LayoutInflater.inflate.
   */
  @Deprecated
  @NonNull
  public static FragmentCalendarTransparencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarTransparencyBinding>inflateInternal(inflater, R.layout.fragment_calendar_transparency, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarTransparencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view is returned detached.
   */
  @Deprecated
  @NonNull
  public static FragmentCalendarTransparencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarTransparencyBinding>inflateInternal(inflater, R.layout.fragment_calendar_transparency, null, false, component);
  }

  public static FragmentCalendarTransparencyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarTransparencyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCalendarTransparencyBinding)bind(component, view, R.layout.fragment_calendar_transparency);
  }
}
