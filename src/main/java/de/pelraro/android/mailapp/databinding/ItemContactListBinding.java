/*
 * Exposes the two text views of one address-book suggestion row, a name and a data line, and
 * offers static ways to create the row. The inflate overloads build it from
 * R.layout.item_contact_list, either with a parent for layout params or without one. The bind
 * overloads wrap an existing view. Overloads that take no component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overload with the same
 * shape.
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
 * Binding for R.layout.item_contact_list, one address-book suggestion: name and address or number.
 */
public abstract class ItemContactListBinding extends ViewDataBinding {
  @NonNull
  public final TextView autocompleteData;

  @NonNull
  public final TextView autocompleteName;

  /**
   * Both views are final, so a subclass must locate them before calling this constructor;
   * _localFieldCount tells the base class how many observed fields it tracks.
   */
  protected ItemContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView autocompleteData, TextView autocompleteName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autocompleteData = autocompleteData;
    this.autocompleteName = autocompleteName;
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; pass attachToRoot false when a
    // list or adapter adds the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation goes through inflateInternal with the fixed layout id, so the resulting
    // binding type always matches item_contact_list.
    return ViewDataBinding.<ItemContactListBinding>inflateInternal(inflater, R.layout.item_contact_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is detached and its root layout params are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContactListBinding>inflateInternal(inflater, R.layout.item_contact_list, null, false, component);
  }

  public static ItemContactListBinding bind(@NonNull View view) {
    // Uses the default component for views that were inflated without data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for the layout id, and the cast narrows it to this
    // type.
    return (ItemContactListBinding)bind(component, view, R.layout.item_contact_list);
  }
}
