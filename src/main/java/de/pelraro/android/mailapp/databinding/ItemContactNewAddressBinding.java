/*
 * Exposes the nine views of one postal-address block in the contact form: a delete image, a type
 * spinner and seven edit texts. The inflate overloads build the block from
 * R.layout.item_contact_new_address, either inside a parent or standalone. The bind overloads wrap
 * a block that is already inflated. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart, so all paths end in
 * inflateInternal or the parent bind.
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
 * Views of R.layout.item_contact_new_address, one postal address block of the contact form.
 */
public abstract class ItemContactNewAddressBinding extends ViewDataBinding {
  /**
   * Image view that acts as the block's delete control, as its type and name suggest.
   */
  @NonNull
  public final AppCompatImageView btnAddressDelete;

  @NonNull
  public final AppCompatEditText etAddressCity;

  @NonNull
  public final AppCompatEditText etAddressCompanyName;

  @NonNull
  public final AppCompatEditText etAddressCompanyPosition;

  @NonNull
  public final AppCompatEditText etAddressCountry;

  @NonNull
  public final AppCompatEditText etAddressSecondAddress;

  @NonNull
  public final AppCompatEditText etAddressStreet;

  @NonNull
  public final AppCompatEditText etAddressZipcode;

  /**
   * The spinner is the only non-text input here, and the values it offers are set by whoever uses
   * the binding.
   */
  @NonNull
  public final Spinner spinnerAddress;

  /**
   * Parameters follow the field names in alphabetical order, not their position in the layout. A
   * subclass must pass its looked-up views in exactly this order, because each parameter is
   * assigned straight to the field of the same name and a mismatched pair would compile whenever
   * the types agree.
   */
  protected ItemContactNewAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnAddressDelete, AppCompatEditText etAddressCity, AppCompatEditText etAddressCompanyName, AppCompatEditText etAddressCompanyPosition, AppCompatEditText etAddressCountry, AppCompatEditText etAddressSecondAddress, AppCompatEditText etAddressStreet, AppCompatEditText etAddressZipcode, Spinner spinnerAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddressDelete = btnAddressDelete;
    this.etAddressCity = etAddressCity;
    this.etAddressCompanyName = etAddressCompanyName;
    this.etAddressCompanyPosition = etAddressCompanyPosition;
    this.etAddressCountry = etAddressCountry;
    this.etAddressSecondAddress = etAddressSecondAddress;
    this.etAddressStreet = etAddressStreet;
    this.etAddressZipcode = etAddressZipcode;
    this.spinnerAddress = spinnerAddress;
  }

  @NonNull
  public static ItemContactNewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params; the caller must add the returned
    // root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactNewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every instance from here has the same nine views.
    return ViewDataBinding.<ItemContactNewAddressBinding>inflateInternal(inflater, R.layout.item_contact_new_address, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactNewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the block starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactNewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the inflated root is returned unattached.
    return ViewDataBinding.<ItemContactNewAddressBinding>inflateInternal(inflater, R.layout.item_contact_new_address, null, false, component);
  }

  public static ItemContactNewAddressBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere from item_contact_new_address, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactNewAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the parent's general result to this binding type.
    return (ItemContactNewAddressBinding)bind(component, view, R.layout.item_contact_new_address);
  }
}
