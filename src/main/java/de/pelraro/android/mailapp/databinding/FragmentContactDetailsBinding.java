/*
 * Gives typed access to the fragment_contact_details layout: two text views, a MaterialButton, a
 * CardView, an ImageView, a LinearLayoutCompat and a ConstraintLayout. The inflate overloads
 * inflate the layout and bind it, and bind wraps a view already inflated from it. In each case
 * ViewDataBinding builds the concrete subclass, which passes the views it found to the protected
 * constructor in field order.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.pelraro.android.mailapp.R;

public abstract class FragmentContactDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final MaterialButton deleteContact;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final ImageView ivMailIcon;

  @NonNull
  public final LinearLayoutCompat lvContactDetails;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvDisplayNameDetails;

  /**
   * The seven views arrive in alphabetical field order; two are TextView, so swapping cancel and
   * tvDisplayNameDetails would still type-check.
   */
  protected FragmentContactDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, MaterialButton deleteContact, CardView iconCard,
      ImageView ivMailIcon, LinearLayoutCompat lvContactDetails, ConstraintLayout toolbar,
      TextView tvDisplayNameDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.deleteContact = deleteContact;
    this.iconCard = iconCard;
    this.ivMailIcon = ivMailIcon;
    this.lvContactDetails = lvContactDetails;
    this.toolbar = toolbar;
    this.tvDisplayNameDetails = tvDisplayNameDetails;
  }

  /**
   * Uses the default component; root provides layout parameters and attachToRoot controls whether
   * the inflated view is added to it.
   */
  @NonNull
  public static FragmentContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactDetailsBinding>inflateInternal(inflater, R.layout.fragment_contact_details, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached and has no container layout
   * parameters.
   */
  @NonNull
  public static FragmentContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContactDetailsBinding>inflateInternal(inflater, R.layout.fragment_contact_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_contact_details, with the default component.
   */
  public static FragmentContactDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding.bind returns for this layout id.
   */
  @Deprecated
  public static FragmentContactDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContactDetailsBinding)bind(component, view, R.layout.fragment_contact_details);
  }
}
