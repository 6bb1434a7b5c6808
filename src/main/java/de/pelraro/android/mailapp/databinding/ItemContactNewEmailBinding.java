/*
 * Exposes the three views of one mail-address row in the contact form, a delete image, an edit
 * text and a type spinner, and offers static ways to create the row. The inflate overloads build
 * it from R.layout.item_contact_new_email, inside a parent or standalone. The bind overloads wrap
 * a view that already exists. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to their deprecated twins, so every path uses the same
 * layout id.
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
 * Views of R.layout.item_contact_new_email, one mail address row of the contact form.
 */
public abstract class ItemContactNewEmailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnEmailDelete;

  /**
   * Unlike the date row's display view, this is a real edit text, so the address is typed directly
   * into it.
   */
  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final Spinner spinnerEmail;

  /**
   * The final fields are set in the order delete image, edit text, spinner, and a subclass must
   * supply its views in that order.
   */
  protected ItemContactNewEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnEmailDelete, AppCompatEditText etEmail, Spinner spinnerEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmailDelete = btnEmailDelete;
    this.etEmail = etEmail;
    this.spinnerEmail = spinnerEmail;
  }

  @NonNull
  public static ItemContactNewEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the returned row is not yet a child of root, and root only lends
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactNewEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id ensures each instance wraps the same three views.
    return ViewDataBinding.<ItemContactNewEmailBinding>inflateInternal(inflater, R.layout.item_contact_new_email, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactNewEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactNewEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns the inflated root without attaching it.
    return ViewDataBinding.<ItemContactNewEmailBinding>inflateInternal(inflater, R.layout.item_contact_new_email, null, false, component);
  }

  public static ItemContactNewEmailBinding bind(@NonNull View view) {
    // For a view already inflated from item_contact_new_email, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactNewEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the parent's general result to the email-row binding.
    return (ItemContactNewEmailBinding)bind(component, view, R.layout.item_contact_new_email);
  }
}
