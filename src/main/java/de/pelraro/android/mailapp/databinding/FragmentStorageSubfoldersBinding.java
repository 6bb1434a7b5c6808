/*
 * Typed handle for the storage subfolder layout, exposing the ConstraintLayout
 * editSubfolderLayout, the RecyclerView folderList, the TextViews newSubFolder, noSubfolders and
 * renameFolder, and a SwipeRefreshLayout as final fields. No bindable variable is declared, so
 * callers use it only to reach these views and fill them themselves. Instances come from the
 * inflate overloads, which inflate R.layout.fragment_storage_subfolders, or from bind on an
 * existing tree; the overloads without a component pass DataBindingUtil's default one to the
 * deprecated overloads that do the work.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.utilities.SwipeRefreshLayout;

public abstract class FragmentStorageSubfoldersBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout editSubfolderLayout;

  @NonNull
  public final RecyclerView folderList;

  @NonNull
  public final TextView newSubFolder;

  @NonNull
  public final TextView noSubfolders;

  @NonNull
  public final TextView renameFolder;

  /**
   * This is the SwipeRefreshLayout from the app's own utilities package, not the AndroidX class.
   */
  @NonNull
  public final SwipeRefreshLayout swipeFolderListRefresh;

  /**
   * _localFieldCount goes to the superclass as the number of observable slots the concrete
   * subclass uses.
   */
  protected FragmentStorageSubfoldersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout editSubfolderLayout, RecyclerView folderList,
      TextView newSubFolder, TextView noSubfolders, TextView renameFolder,
      SwipeRefreshLayout swipeFolderListRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editSubfolderLayout = editSubfolderLayout;
    this.folderList = folderList;
    this.newSubFolder = newSubFolder;
    this.noSubfolders = noSubfolders;
    this.renameFolder = renameFolder;
    this.swipeFolderListRefresh = swipeFolderListRefresh;
  }

  @NonNull
  public static FragmentStorageSubfoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStorageSubfoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only lends layout
    // parameters.
    return ViewDataBinding.<FragmentStorageSubfoldersBinding>inflateInternal(inflater, R.layout.fragment_storage_subfolders, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStorageSubfoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStorageSubfoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the root's layout parameters from the layout file are not
    // applied.
    return ViewDataBinding.<FragmentStorageSubfoldersBinding>inflateInternal(inflater, R.layout.fragment_storage_subfolders, null, false, component);
  }

  public static FragmentStorageSubfoldersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStorageSubfoldersBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a tree already inflated from fragment_storage_subfolders; the cast expects the
    // binding found for that layout to be of this class.
    return (FragmentStorageSubfoldersBinding)bind(component, view, R.layout.fragment_storage_subfolders);
  }
}
