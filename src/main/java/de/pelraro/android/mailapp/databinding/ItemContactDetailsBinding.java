/*
 * Holds typed references to the type label and value text of one contact detail row. It offers
 * static factories to inflate item_contact_details or wrap a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal and every bind overload in
 * ViewDataBinding.bind. DataBindingUtil.getDefaultComponent is used when no component is passed.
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
 * Views of R.layout.item_contact_details, one labelled value of the contact details screen.
 */
public abstract class ItemContactDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDetailContactData;

  @NonNull
  public final TextView tvDetailContactType;

  /**
   * The subclass supplies both text views; _localFieldCount goes to ViewDataBinding.
   */
  protected ItemContactDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDetailContactData, TextView tvDetailContactType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDetailContactData = tvDetailContactData;
    this.tvDetailContactType = tvDetailContactType;
  }

  @NonNull
  public static ItemContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the component-taking overload is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactDetailsBinding>inflateInternal(inflater, R.layout.item_contact_details, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: with no parent there are no parent layout parameters, and the caller
    // attaches the root.
    return ViewDataBinding.<ItemContactDetailsBinding>inflateInternal(inflater, R.layout.item_contact_details, null, false, component);
  }

  public static ItemContactDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding created for the view, which is cast here to this type.
    return (ItemContactDetailsBinding)bind(component, view, R.layout.item_contact_details);
  }
}
