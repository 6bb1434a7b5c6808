/*
 * Declares the typed handle for the postcard recipient dialog. It has text fields for name, street
 * and city, a country label, and cancel, send and btnAdressbook controls. The inflate and bind
 * factories each end in the deprecated overloads that take a component, which pass
 * R.layout.fragment_new_postcard_input_address to the library. The library returns a concrete
 * subclass that casts each view and fills the final fields once, in its constructor.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

/**
 * Binding for R.layout.fragment_new_postcard_input_address, the postcard recipient dialog.
 */
public abstract class FragmentNewPostcardInputAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAdressbook;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText edtCity;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtStreet;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView tvCountry;

  /**
   * A subclass must pass the views in exactly this parameter order, which is alphabetical by field
   * name, not the order of the layout.
   */
  protected FragmentNewPostcardInputAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAdressbook, TextView cancel, EditText edtCity, EditText edtName, EditText edtStreet, TextView send, TextView tvCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdressbook = btnAdressbook;
    this.cancel = cancel;
    this.edtCity = edtCity;
    this.edtName = edtName;
    this.edtStreet = edtStreet;
    this.send = send;
    this.tvCountry = tvCountry;
  }

  @NonNull
  public static FragmentNewPostcardInputAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewPostcardInputAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params to the inflated view and is its parent only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentNewPostcardInputAddressBinding>inflateInternal(inflater, R.layout.fragment_new_postcard_input_address, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewPostcardInputAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewPostcardInputAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached and gets no parent layout params.
    return ViewDataBinding.<FragmentNewPostcardInputAddressBinding>inflateInternal(inflater, R.layout.fragment_new_postcard_input_address, null, false, component);
  }

  public static FragmentNewPostcardInputAddressBinding bind(@NonNull View view) {
    // Forwards with the default component held by DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewPostcardInputAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build around view, so view must come from
    // that layout.
    return (FragmentNewPostcardInputAddressBinding)bind(component, view, R.layout.fragment_new_postcard_input_address);
  }
}
