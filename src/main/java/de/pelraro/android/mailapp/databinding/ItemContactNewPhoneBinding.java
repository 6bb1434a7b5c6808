/*
 * Holds the three views of one phone number row (a delete icon, an edit text and a spinner) and
 * offers factories that produce them. The inflate overloads load R.layout.item_contact_new_phone
 * through inflateInternal. bind wraps a view already inflated from that layout. Overloads without
 * a component argument supply DataBindingUtil's default component.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

/**
 * Views of R.layout.item_contact_new_phone, one number row of the contact form.
 */
public abstract class ItemContactNewPhoneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnPhoneDelete;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final Spinner spinnerPhone;

  /**
   * Subclasses call this with views already found in the tree. The parameter order, not the order
   * of the views in the layout, decides which view lands in which field.
   */
  protected ItemContactNewPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnPhoneDelete, AppCompatEditText etPhone, Spinner spinnerPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPhoneDelete = btnPhoneDelete;
    this.etPhone = etPhone;
    this.spinnerPhone = spinnerPhone;
  }

  @NonNull
  public static ItemContactNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params for the root. The returned
    // root must still be added to the parent by the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactNewPhoneBinding>inflateInternal(inflater, R.layout.item_contact_new_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactNewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContactNewPhoneBinding>inflateInternal(inflater, R.layout.item_contact_new_phone, null, false, component);
  }

  public static ItemContactNewPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactNewPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the existing binding for the view or creates one. The cast holds only if the view
    // was inflated from the phone layout.
    return (ItemContactNewPhoneBinding)bind(component, view, R.layout.item_contact_new_phone);
  }
}
