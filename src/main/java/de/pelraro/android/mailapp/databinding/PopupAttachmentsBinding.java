/*
 * Data binding base type for the attachment popup layout. It exposes a cancel button, three text
 * views for picking an attachment source (camera, device, online storage), a remove option and a
 * divider next to it. All inflate paths target R.layout.popup_attachments through
 * ViewDataBinding.inflateInternal. All bind paths go through the library's layout-ID lookup.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class PopupAttachmentsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatTextView btnMailAttachmentCamera;

  @NonNull
  public final AppCompatTextView btnMailAttachmentDevice;

  @NonNull
  public final AppCompatTextView btnMailAttachmentOnlineStorage;

  @NonNull
  public final AppCompatTextView btnRemoveAttachment;

  /**
   * Typed as plain View, because the binding needs no widget-specific behavior from this element.
   */
  @NonNull
  public final View deleteAttachmentDivider;

  /**
   * Every view reference is fixed at construction; the fields are final and have no setters.
   */
  protected PopupAttachmentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, AppCompatTextView btnMailAttachmentCamera,
      AppCompatTextView btnMailAttachmentDevice, AppCompatTextView btnMailAttachmentOnlineStorage,
      AppCompatTextView btnRemoveAttachment, View deleteAttachmentDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnMailAttachmentCamera = btnMailAttachmentCamera;
    this.btnMailAttachmentDevice = btnMailAttachmentDevice;
    this.btnMailAttachmentOnlineStorage = btnMailAttachmentOnlineStorage;
    this.btnRemoveAttachment = btnRemoveAttachment;
    this.deleteAttachmentDivider = deleteAttachmentDivider;
  }

  @NonNull
  public static PopupAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot with a non-null root attaches the popup content to that root while
    // inflating.
    return ViewDataBinding.<PopupAttachmentsBinding>inflateInternal(inflater, R.layout.popup_attachments, root, attachToRoot, component);
  }

  @NonNull
  public static PopupAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the two-argument overload, which inflates detached with a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout params from the layout are not resolved
    // against any container.
    return ViewDataBinding.<PopupAttachmentsBinding>inflateInternal(inflater, R.layout.popup_attachments, null, false, component);
  }

  public static PopupAttachmentsBinding bind(@NonNull View view) {
    // Default-component shortcut for wrapping an already-inflated popup view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupAttachmentsBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the view having been inflated from popup_attachments for the cast to succeed.
    return (PopupAttachmentsBinding)bind(component, view, R.layout.popup_attachments);
  }
}
