/*
 * Holds the two views of a notes row and offers factory methods that produce them. The inflate
 * overloads load R.layout.item_contact_new_notice through inflateInternal. bind wraps a view that
 * was already inflated from that layout. Overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated variant that takes one.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

/**
 * Views of R.layout.item_contact_new_notice, the notes row of the contact form.
 */
public abstract class ItemContactNewNoticeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnNoticeDelete;

  @NonNull
  public final AppCompatEditText etNotice;

  /**
   * Only subclasses call this. _localFieldCount is forwarded to the base class to size its
   * observed-field tracking, and the two views are assigned to the final fields once.
   */
  protected ItemContactNewNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnNoticeDelete, AppCompatEditText etNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNoticeDelete = btnNoticeDelete;
    this.etNotice = etNotice;
  }

  @NonNull
  public static ItemContactNewNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactNewNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactNewNoticeBinding>inflateInternal(inflater, R.layout.item_contact_new_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactNewNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached anywhere and gets no layout params from a parent.
    // It must be added to a parent separately before it appears on screen.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactNewNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContactNewNoticeBinding>inflateInternal(inflater, R.layout.item_contact_new_notice, null, false, component);
  }

  public static ItemContactNewNoticeBinding bind(@NonNull View view) {
    // Use this for a view already inflated from the notes layout. It returns the existing binding
    // for that view or creates one, and the cast assumes that binding is of this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactNewNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemContactNewNoticeBinding)bind(component, view, R.layout.item_contact_new_notice);
  }
}
