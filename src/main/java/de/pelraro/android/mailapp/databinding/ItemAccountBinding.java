/*
 * Typed handle for one account row inflated from R.layout.item_account, exposing accountItemMove,
 * the image views ivAccountDelete, ivAccountLogout and ivAccountSelected, and the text view
 * tvAccountName as final fields. It declares no bindable variable, so a caller fills and wires
 * these views itself after getting the binding from inflate or bind. The short overloads supply
 * DataBindingUtil's default component and defer to the deprecated ones.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class ItemAccountBinding extends ViewDataBinding {
  /**
   * accountItemMove and ivAccountLogout are AppCompatImageView while the other two images are
   * plain ImageView, following the view types in the layout.
   */
  @NonNull
  public final AppCompatImageView accountItemMove;

  @NonNull
  public final ImageView ivAccountDelete;

  @NonNull
  public final AppCompatImageView ivAccountLogout;

  @NonNull
  public final ImageView ivAccountSelected;

  @NonNull
  public final TextView tvAccountName;

  /**
   * The views arrive already found by the concrete subclass and are only stored here.
   */
  protected ItemAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView accountItemMove, ImageView ivAccountDelete,
      AppCompatImageView ivAccountLogout, ImageView ivAccountSelected, TextView tvAccountName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountItemMove = accountItemMove;
    this.ivAccountDelete = ivAccountDelete;
    this.ivAccountLogout = ivAccountLogout;
    this.ivAccountSelected = ivAccountSelected;
    this.tvAccountName = tvAccountName;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the row; only with attachToRoot true is the row also
    // added to it.
    return ViewDataBinding.<ItemAccountBinding>inflateInternal(inflater, R.layout.item_account, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the row's root layout parameters from the layout file are not applied.
    return ViewDataBinding.<ItemAccountBinding>inflateInternal(inflater, R.layout.item_account, null, false, component);
  }

  public static ItemAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing row view instead of inflating a new one.
    return (ItemAccountBinding)bind(component, view, R.layout.item_account);
  }
}
