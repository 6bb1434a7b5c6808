/*
 * Gives typed access to the views of the fragment_online_storage_meta_data layout: a WebView and
 * an icon view for showing an item, a progress bar, and a row of image views for move, delete,
 * send, share and download actions grouped in one container. Static inflate and bind factories
 * resolve to the concrete binding for that layout id. Overloads without a component forward to the
 * ones taking DataBindingUtil's default component, so both inflation paths share one route into
 * ViewDataBinding.inflateInternal.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

@SuppressWarnings("unchecked")
public abstract class FragmentOnlineStorageMetaDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteFile;

  @NonNull
  public final ImageView downloadFile;

  /**
   * Declared as AppCompatImageView, unlike the action icons, so AppCompat image and tint APIs are
   * reachable without a cast.
   */
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ConstraintLayout layoutStorageActions;

  @NonNull
  public final ImageView moveFile;

  /**
   * The concrete subclass fills this field from slot 0 of its bindings array, so it holds the root
   * of the inflated layout.
   */
  @NonNull
  public final ConstraintLayout onlineStoragePreviewLayout;

  @NonNull
  public final ProgressBar onlineStoragePreviewProgress;

  @NonNull
  public final ImageView sendFile;

  @NonNull
  public final ImageView shareFile;

  @NonNull
  public final WebView webview;

  /**
   * Every parameter after _localFieldCount must arrive in exactly this order; seven neighbours are
   * ImageView, so swapping two would still compile yet wire an action to the wrong icon.
   */
  protected FragmentOnlineStorageMetaDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deleteFile, ImageView downloadFile,
      AppCompatImageView iconView, ConstraintLayout layoutStorageActions, ImageView moveFile,
      ConstraintLayout onlineStoragePreviewLayout, ProgressBar onlineStoragePreviewProgress,
      ImageView sendFile, ImageView shareFile, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteFile = deleteFile;
    this.downloadFile = downloadFile;
    this.iconView = iconView;
    this.layoutStorageActions = layoutStorageActions;
    this.moveFile = moveFile;
    this.onlineStoragePreviewLayout = onlineStoragePreviewLayout;
    this.onlineStoragePreviewProgress = onlineStoragePreviewProgress;
    this.sendFile = sendFile;
    this.shareFile = shareFile;
    this.webview = webview;
  }

  @NonNull
  public static FragmentOnlineStorageMetaDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnlineStorageMetaDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnlineStorageMetaDataBinding>inflateInternal(inflater, R.layout.fragment_online_storage_meta_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnlineStorageMetaDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnlineStorageMetaDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout_ attributes have nothing to resolve
    // against and the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentOnlineStorageMetaDataBinding>inflateInternal(inflater, R.layout.fragment_online_storage_meta_data, null, false, component);
  }

  public static FragmentOnlineStorageMetaDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnlineStorageMetaDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view tree instead of inflating; the view passed must be the root of a
    // fragment_online_storage_meta_data tree.
    return (FragmentOnlineStorageMetaDataBinding)bind(component, view, R.layout.fragment_online_storage_meta_data);
  }
}
