/*
 * Exposes the two text views of one contact date row and offers static ways to get one. The
 * inflate overloads build the row from R.layout.item_contact_details_dates, and bind wraps a view
 * that is already inflated. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, so all creation ends in
 * inflateInternal or the parent bind.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

/**
 * Views of R.layout.item_contact_details_dates, one date of a contact with its kind.
 */
public abstract class ItemContactDetailsDatesBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateType;

  /**
   * _localFieldCount is how many observable fields the subclass watches. The two views must
   * already be found in the layout, because the fields are final.
   */
  protected ItemContactDetailsDatesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView date, TextView dateType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.dateType = dateType;
  }

  @NonNull
  public static ItemContactDetailsDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the new row is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactDetailsDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactDetailsDatesBinding>inflateInternal(inflater, R.layout.item_contact_details_dates, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactDetailsDatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which makes this equivalent to inflating with no
    // parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactDetailsDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout params written on the row's root element have no parent to be
    // resolved against.
    return ViewDataBinding.<ItemContactDetailsDatesBinding>inflateInternal(inflater, R.layout.item_contact_details_dates, null, false, component);
  }

  public static ItemContactDetailsDatesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactDetailsDatesBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from this layout; the cast narrows the parent's
    // general result to this type.
    return (ItemContactDetailsDatesBinding)bind(component, view, R.layout.item_contact_details_dates);
  }
}
