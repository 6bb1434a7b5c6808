/*
 * Holds typed references to the five views of a contact row and offers static factories to inflate
 * item_contact or wrap a view already inflated from it. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind. Overloads
 * without a component fall back to DataBindingUtil.getDefaultComponent. The concrete subclass
 * fills the fields through the protected constructor.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

/**
 * Views of R.layout.item_contact, one row of the contact list: icon, name, first mail address and divider.
 */
public abstract class ItemContactBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final TextView itemEmail;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView preview;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected ItemContactBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, CardView iconCard, TextView itemEmail, TextView itemName, ImageView preview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.iconCard = iconCard;
    this.itemEmail = itemEmail;
    this.itemName = itemName;
    this.preview = preview;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this type without a cast.
    return ViewDataBinding.<ItemContactBinding>inflateInternal(inflater, R.layout.item_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the row is inflated detached, without parent layout parameters.
    return ViewDataBinding.<ItemContactBinding>inflateInternal(inflater, R.layout.item_contact, null, false, component);
  }

  public static ItemContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to create for the view; the result is cast to this type.
    return (ItemContactBinding)bind(component, view, R.layout.item_contact);
  }
}
