/*
 * Holds a typed reference to the container of a contact's date rows and offers static factories to
 * inflate item_contact_date_parent or wrap a view already inflated from it. Both inflate paths end
 * in ViewDataBinding.inflateInternal and both bind paths in ViewDataBinding.bind. The overloads
 * without a component use DataBindingUtil.getDefaultComponent.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

/**
 * Views of R.layout.item_contact_date_parent, the box that holds the date rows of a contact.
 */
public abstract class ItemContactDateParentBinding extends ViewDataBinding {
  /**
   * An inner LinearLayout found by id, not the layout's root.
   */
  @NonNull
  public final LinearLayout rlContactItemDataContainer;

  /**
   * The subclass passes in the container found by id; _localFieldCount goes to ViewDataBinding.
   */
  protected ItemContactDateParentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rlContactItemDataContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContactItemDataContainer = rlContactItemDataContainer;
  }

  @NonNull
  public static ItemContactDateParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactDateParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters; the view joins it only if attachToRoot is true.
    return ViewDataBinding.<ItemContactDateParentBinding>inflateInternal(inflater, R.layout.item_contact_date_parent, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactDateParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactDateParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attaching, so the caller adds the root view.
    return ViewDataBinding.<ItemContactDateParentBinding>inflateInternal(inflater, R.layout.item_contact_date_parent, null, false, component);
  }

  public static ItemContactDateParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactDateParentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding created for the view, then the result is cast to this type.
    return (ItemContactDateParentBinding)bind(component, view, R.layout.item_contact_date_parent);
  }
}
