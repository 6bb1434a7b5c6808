/*
 * Holds typed references to the add-to-contacts dialog's views: two action buttons for an existing
 * or a new contact, a cancel TextView, a toolbar ConstraintLayout, a separator View, and TextViews
 * for the display name and email address. A concrete subclass resolves these views and passes them
 * through the protected constructor, after which the fields never change. The inflate overloads
 * without a component use DataBindingUtil's default and end in inflateInternal with the
 * dialog_add_to_contacts layout id, while bind wraps a view that is already inflated. Callers fill
 * the name and address text and attach click handlers directly.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class DialogAddToContactsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddToExistingContact;

  @NonNull
  public final Button btnAddToNewContact;

  /**
   * cancel is a TextView rather than a Button, so click handling is set on it like on any other
   * view.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout dialogToolbar;

  /**
   * separator is typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvDisplayName;

  @NonNull
  public final TextView tvEmailAddress;

  /**
   * The arguments follow field-name order; the two Buttons and the three TextViews share types, so
   * a swapped argument would compile but wire the wrong view.
   */
  protected DialogAddToContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddToExistingContact, Button btnAddToNewContact, TextView cancel,
      ConstraintLayout dialogToolbar, View separator, TextView tvDisplayName,
      TextView tvEmailAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddToExistingContact = btnAddToExistingContact;
    this.btnAddToNewContact = btnAddToNewContact;
    this.cancel = cancel;
    this.dialogToolbar = dialogToolbar;
    this.separator = separator;
    this.tvDisplayName = tvDisplayName;
    this.tvEmailAddress = tvEmailAddress;
  }

  @NonNull
  public static DialogAddToContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the global default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddToContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // If attachToRoot is true, the dialog content is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogAddToContactsBinding>inflateInternal(inflater, R.layout.dialog_add_to_contacts, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogAddToContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddToContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the dialog content comes back detached, which fits content that
    // is later handed to a dialog.
    return ViewDataBinding.<DialogAddToContactsBinding>inflateInternal(inflater, R.layout.dialog_add_to_contacts, null, false, bindingComponent);
  }

  public static DialogAddToContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddToContactsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view should be the root of a dialog_add_to_contacts layout, because the result is cast
    // to this type.
    return (DialogAddToContactsBinding)bind(bindingComponent, view, R.layout.dialog_add_to_contacts);
  }
}
