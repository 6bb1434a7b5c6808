/*
 * Exposes the three views of one date row in the contact form, a delete image, a display view for
 * the date and a type spinner, and offers static ways to create the row. The inflate overloads
 * build it from R.layout.item_contact_new_date with or without a parent, and bind wraps a view
 * that already exists. Every path without an explicit component fills in
 * DataBindingUtil.getDefaultComponent() before reaching inflateInternal or the parent bind.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

/**
 * Views of R.layout.item_contact_new_date, one date row of the contact form.
 */
public abstract class ItemContactNewDateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnDateDelete;

  /**
   * Although its name begins with et, this field is declared as an AppCompatTextView rather than
   * an edit text, so the date is shown as text set by code.
   */
  @NonNull
  public final AppCompatTextView etDate;

  @NonNull
  public final Spinner spinnerDate;

  /**
   * The final fields are set in declaration order, and a subclass must pass its looked-up views in
   * that order: delete image, date view, spinner.
   */
  protected ItemContactNewDateBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnDateDelete, AppCompatTextView etDate, Spinner spinnerDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDateDelete = btnDateDelete;
    this.etDate = etDate;
    this.spinnerDate = spinnerDate;
  }

  @NonNull
  public static ItemContactNewDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout params and the row is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactNewDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation always uses item_contact_new_date, so the three views exist in every instance.
    return ViewDataBinding.<ItemContactNewDateBinding>inflateInternal(inflater, R.layout.item_contact_new_date, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactNewDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactNewDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the root's layout params are not resolved until the row is added
    // somewhere.
    return ViewDataBinding.<ItemContactNewDateBinding>inflateInternal(inflater, R.layout.item_contact_new_date, null, false, component);
  }

  public static ItemContactNewDateBinding bind(@NonNull View view) {
    // Wraps an existing row view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactNewDateBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base class's general binding for this layout id to the date-row type.
    return (ItemContactNewDateBinding)bind(component, view, R.layout.item_contact_new_date);
  }
}
