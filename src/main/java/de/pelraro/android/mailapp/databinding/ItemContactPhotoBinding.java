/*
 * Binding holder for the item_contact_photo layout, exposing a CardView and an ImageView as final
 * fields. Its static inflate and bind factories all reach ViewDataBinding with
 * R.layout.item_contact_photo. The ones without a component argument first fill in
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class ItemContactPhotoBinding extends ViewDataBinding {
  @NonNull
  public final CardView iconCard;

  @NonNull
  public final ImageView ivMailIcon;

  /**
   * Called by a concrete subclass once it has found both views; the fields are final, so they
   * point to the same views for the binding's life.
   */
  protected ItemContactPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView iconCard, ImageView ivMailIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconCard = iconCard;
    this.ivMailIcon = ivMailIcon;
  }

  @NonNull
  public static ItemContactPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, so both routes give the same
    // kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContactPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactPhotoBinding>inflateInternal(inflater, R.layout.item_contact_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContactPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContactPhotoBinding>inflateInternal(inflater, R.layout.item_contact_photo, null, false, component);
  }

  public static ItemContactPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides which binding class is built, so the view must have been
    // inflated from item_contact_photo for the cast to hold.
    return (ItemContactPhotoBinding)bind(component, view, R.layout.item_contact_photo);
  }
}
