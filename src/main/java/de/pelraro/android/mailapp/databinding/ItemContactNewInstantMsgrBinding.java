/*
 * Exposes the four views of one instant-messenger row in the contact form: a delete image, an edit
 * text for the handle and two spinners, one for kind and one for type. The inflate overloads build
 * the row from R.layout.item_contact_new_instant_msgr, with a parent for layout params or
 * standalone. The bind overloads wrap an already inflated view. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart, so all
 * creation ends in inflateInternal or the parent bind.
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
 * Views of R.layout.item_contact_new_instant_msgr, one messenger row of the contact form.
 */
public abstract class ItemContactNewInstantMsgrBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnInstantMsgrDelete;

  @NonNull
  public final AppCompatEditText etInstantMsgr;

  /**
   * One of two spinners in this row. Callers tell it apart from spinnerInstantMsgrType only by
   * field name, because both have the same type.
   */
  @NonNull
  public final Spinner spinnerInstantMsgrKind;

  @NonNull
  public final Spinner spinnerInstantMsgrType;

  /**
   * The two spinners come last, kind before type. Because both are Spinner, a subclass that
   * swapped them would still compile but would wire each field to the other view, so the argument
   * order must match the field names.
   */
  protected ItemContactNewInstantMsgrBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnInstantMsgrDelete, AppCompatEditText etInstantMsgr, Spinner spinnerInstantMsgrKind, Spinner spinnerInstantMsgrType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInstantMsgrDelete = btnInstantMsgrDelete;
    this.etInstantMsgr = etInstantMsgr;
    this.spinnerInstantMsgrKind = spinnerInstantMsgrKind;
    this.spinnerInstantMsgrType = spinnerInstantMsgrType;
  }

  @NonNull
  public static ItemContactNewInstantMsgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params and the caller adds the row later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactNewInstantMsgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id means each instance wraps the same four views.
    return ViewDataBinding.<ItemContactNewInstantMsgrBinding>inflateInternal(inflater, R.layout.item_contact_new_instant_msgr, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactNewInstantMsgrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactNewInstantMsgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's XML layout params stay unresolved until the row is attached.
    return ViewDataBinding.<ItemContactNewInstantMsgrBinding>inflateInternal(inflater, R.layout.item_contact_new_instant_msgr, null, false, component);
  }

  public static ItemContactNewInstantMsgrBinding bind(@NonNull View view) {
    // Wraps an existing messenger row view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactNewInstantMsgrBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the parent's general binding for this layout id to the messenger-row type.
    return (ItemContactNewInstantMsgrBinding)bind(component, view, R.layout.item_contact_new_instant_msgr);
  }
}
