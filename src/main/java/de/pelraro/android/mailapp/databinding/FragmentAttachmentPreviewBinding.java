/*
 * Holds typed references to the toolbar, title, cancel control, web view, icon, progress bar and
 * four file-action icons of the fragment_attachment_preview layout. It also provides static
 * factories that inflate that layout or bind to a view already built from it. Each inflate
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to the overload that takes one. That overload calls ViewDataBinding.inflateInternal with
 * R.layout.fragment_attachment_preview, so the concrete class comes from the library's lookup for
 * that layout. The fields are final and set only in the constructor, so a binding never swaps one
 * of its views.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

@SuppressWarnings("all")
public abstract class FragmentAttachmentPreviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView downloadFile;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ConstraintLayout layoutStorageActions;

  /**
   * FragmentAttachmentPreviewBindingImpl fills this field from slot 0 of the mapped views, which
   * is the layout root. It therefore names the same ConstraintLayout that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout onlineStoragePreviewLayout;

  @NonNull
  public final ProgressBar previewProgress;

  @NonNull
  public final ImageView printFile;

  @NonNull
  public final ImageView shareFile;

  @NonNull
  public final TextView title;

  /**
   * This field comes from slot 1 of the mapped views and holds the cancel and title views (slots 2
   * and 3) among its children.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImageView uploadFile;

  @NonNull
  public final WebView webview;

  /**
   * Parameters are in the order of the field names, not the order of the views in the layout. A
   * subclass must pass each view in the matching position, because every type here is distinct
   * enough that a swap would otherwise fail only at the cast.
   */
  protected FragmentAttachmentPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, ImageView downloadFile, AppCompatImageView iconView,
      ConstraintLayout layoutStorageActions, ConstraintLayout onlineStoragePreviewLayout,
      ProgressBar previewProgress, ImageView printFile, ImageView shareFile, TextView title,
      ConstraintLayout toolbar, ImageView uploadFile, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.downloadFile = downloadFile;
    this.iconView = iconView;
    this.layoutStorageActions = layoutStorageActions;
    this.onlineStoragePreviewLayout = onlineStoragePreviewLayout;
    this.previewProgress = previewProgress;
    this.printFile = printFile;
    this.shareFile = shareFile;
    this.title = title;
    this.toolbar = toolbar;
    this.uploadFile = uploadFile;
    this.webview = webview;
  }

  @NonNull
  public static FragmentAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null; inflateInternal accepts that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAttachmentPreviewBinding>inflateInternal(inflater, R.layout.fragment_attachment_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, so the result is a detached view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the caller must add binding.getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentAttachmentPreviewBinding>inflateInternal(inflater, R.layout.fragment_attachment_preview, null, false, component);
  }

  public static FragmentAttachmentPreviewBinding bind(@NonNull View view) {
    // Binds with the same default component the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAttachmentPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup goes by R.layout.fragment_attachment_preview, and the cast ties the result to
    // this class.
    return (FragmentAttachmentPreviewBinding)bind(component, view, R.layout.fragment_attachment_preview);
  }
}
