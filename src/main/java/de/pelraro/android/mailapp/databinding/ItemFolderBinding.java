/*
 * Binding holder for the item_folder row, exposing eight views as public final fields: three
 * ImageViews, three TextViews, a plain separator View and the unreadWrapper CardView. The static
 * factories inflate R.layout.item_folder or wrap an already inflated view, always through
 * ViewDataBinding. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. The concrete subclass finds the
 * views and hands them to the protected constructor.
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

public abstract class ItemFolderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivFolderItemDeleteIcon;

  @NonNull
  public final ImageView ivFolderItemIcon;

  @NonNull
  public final TextView realyDelete;

  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvFolderItemLabel;

  @NonNull
  public final TextView tvFolderItemMessageCount;

  @NonNull
  public final CardView unreadWrapper;

  /**
   * The three ImageView and three TextView parameters share types, so their order must match what
   * the subclass passes; a swap compiles but wires the wrong view into each field.
   */
  protected ItemFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView ivFolderItemDeleteIcon, ImageView ivFolderItemIcon,
      TextView realyDelete, View separator, TextView tvFolderItemLabel,
      TextView tvFolderItemMessageCount, CardView unreadWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.ivFolderItemDeleteIcon = ivFolderItemDeleteIcon;
    this.ivFolderItemIcon = ivFolderItemIcon;
    this.realyDelete = realyDelete;
    this.separator = separator;
    this.tvFolderItemLabel = tvFolderItemLabel;
    this.tvFolderItemMessageCount = tvFolderItemMessageCount;
    this.unreadWrapper = unreadWrapper;
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFolderBinding>inflateInternal(inflater, R.layout.item_folder, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching; the caller adds the returned root to a container.
    return ViewDataBinding.<ItemFolderBinding>inflateInternal(inflater, R.layout.item_folder, null, false, component);
  }

  public static ItemFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from item_folder, since that layout id selects the binding type cast here.
   */
  @Deprecated
  public static ItemFolderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFolderBinding)bind(component, view, R.layout.item_folder);
  }
}
