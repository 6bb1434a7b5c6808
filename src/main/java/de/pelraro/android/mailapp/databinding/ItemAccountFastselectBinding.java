/*
 * Holds the three views of the item_account_fastselect layout and creates bindings for it. Each
 * inflate overload and bind funnels into ViewDataBinding with that layout id, and the shorter
 * overloads fill in DataBindingUtil's default component.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class ItemAccountFastselectBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout accountRoot;

  @NonNull
  public final AppCompatTextView tvAccountName;

  @NonNull
  public final TextView tvUnseenMails;

  /**
   * The three views are final and assigned once here, so a binding always refers to the views it
   * was created with.
   */
  protected ItemAccountFastselectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout accountRoot, AppCompatTextView tvAccountName, TextView tvUnseenMails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountRoot = accountRoot;
    this.tvAccountName = tvAccountName;
    this.tvUnseenMails = tvUnseenMails;
  }

  @NonNull
  public static ItemAccountFastselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAccountFastselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit component and is marked deprecated, so new callers use the overload above.
    return ViewDataBinding.<ItemAccountFastselectBinding>inflateInternal(inflater, R.layout.item_account_fastselect, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAccountFastselectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view is left unattached (root null, attachToRoot false).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAccountFastselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAccountFastselectBinding>inflateInternal(inflater, R.layout.item_account_fastselect, null, false, component);
  }

  public static ItemAccountFastselectBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccountFastselectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_account_fastselect.
    return (ItemAccountFastselectBinding)bind(component, view, R.layout.item_account_fastselect);
  }
}
