/*
 * Gives typed access to the views of the fragment_online_storage_folders layout: a toolbar with
 * cancel, title and new-folder text views, an edit area, and a folder list inside a
 * pull-to-refresh container. Static factories either inflate that layout or wrap a view already
 * inflated from it. Each overload without a component forwards to its sibling with
 * DataBindingUtil's default component, so every path ends in ViewDataBinding.inflateInternal or
 * bind with the same layout id, and the library picks the concrete subclass it returns.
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

/**
 * Abstract with a protected constructor, so callers obtain instances only through the static
 * factories below.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentOnlineStorageFoldersBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout dialogToolbar;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final TextView newFolder;

  @NonNull
  public final RecyclerView storageList;

  /**
   * Typed as the app's own SwipeRefreshLayout from the utilities package, not the AndroidX class
   * of the same simple name.
   */
  @NonNull
  public final SwipeRefreshLayout swipeFolderListRefresh;

  @NonNull
  public final TextView title;

  /**
   * Each view argument is stored unchanged in the final field of the same name; _localFieldCount
   * goes to ViewDataBinding as the number of observable fields it tracks.
   */
  protected FragmentOnlineStorageFoldersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, ConstraintLayout dialogToolbar,
      ConstraintLayout editLayout, TextView newFolder, RecyclerView storageList,
      SwipeRefreshLayout swipeFolderListRefresh, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.dialogToolbar = dialogToolbar;
    this.editLayout = editLayout;
    this.newFolder = newFolder;
    this.storageList = storageList;
    this.swipeFolderListRefresh = swipeFolderListRefresh;
    this.title = title;
  }

  @NonNull
  public static FragmentOnlineStorageFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true the new tree is added to root; with false, root
    // only supplies layout parameters for the returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnlineStorageFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnlineStorageFoldersBinding>inflateInternal(inflater, R.layout.fragment_online_storage_folders, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnlineStorageFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnlineStorageFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnlineStorageFoldersBinding>inflateInternal(inflater, R.layout.fragment_online_storage_folders, null, false, component);
  }

  public static FragmentOnlineStorageFoldersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnlineStorageFoldersBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOnlineStorageFoldersBinding)bind(component, view, R.layout.fragment_online_storage_folders);
  }
}
