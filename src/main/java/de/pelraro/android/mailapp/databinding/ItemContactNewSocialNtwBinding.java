/*
 * Holds the three views of one social network row (delete icon, edit text and spinner) and
 * supplies factories for it. The inflate overloads load R.layout.item_contact_new_social_ntw via
 * inflateInternal. bind wraps a view already inflated from that layout. Each overload without a
 * component passes DataBindingUtil.getDefaultComponent() down to the deprecated variant that takes
 * one.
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
 * Views of R.layout.item_contact_new_social_ntw, one social network row of the contact form.
 */
public abstract class ItemContactNewSocialNtwBinding extends ViewDataBinding {
  /**
   * Set once in the constructor. Callers reach the row's views through these fields.
   */
  @NonNull
  public final AppCompatImageView btnSocialNtwDelete;

  @NonNull
  public final AppCompatEditText etSocialNtw;

  @NonNull
  public final Spinner spinnerSocialNtw;

  /**
   * _localFieldCount is forwarded to the base class, which sizes its observed-field tracking by
   * it. The views are stored as given.
   */
  protected ItemContactNewSocialNtwBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnSocialNtwDelete, AppCompatEditText etSocialNtw, Spinner spinnerSocialNtw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSocialNtwDelete = btnSocialNtwDelete;
    this.etSocialNtw = etSocialNtw;
    this.spinnerSocialNtw = spinnerSocialNtw;
  }

  @NonNull
  public static ItemContactNewSocialNtwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactNewSocialNtwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactNewSocialNtwBinding>inflateInternal(inflater, R.layout.item_contact_new_social_ntw, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactNewSocialNtwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactNewSocialNtwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With the parent null and attachToParent false, the root is detached and gets no layout
    // params from a parent, so the caller must add it to one.
    return ViewDataBinding.<ItemContactNewSocialNtwBinding>inflateInternal(inflater, R.layout.item_contact_new_social_ntw, null, false, component);
  }

  public static ItemContactNewSocialNtwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactNewSocialNtwBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the view. The cast assumes the view came from the social
    // network layout.
    return (ItemContactNewSocialNtwBinding)bind(component, view, R.layout.item_contact_new_social_ntw);
  }
}
