/*
 * Declares the typed binding for the online storage file list layout, holding final references to
 * eleven views. These include a toolbar with back, cancel and title labels, a RecyclerView with an
 * empty-list label, the app's own SwipeRefreshLayout, an edit layout, and move, delete and send
 * labels. The layout has no variables, so there is no view model accessor. The static inflate
 * overloads without a component fill in DataBindingUtil's default component and call
 * inflateInternal with R.layout.fragment_online_storage_files. bind wraps a view that is already
 * inflated, and the subclass sets the fields through the constructor.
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
 * Callers receive the subclass the library maps to the fragment_online_storage_files layout id.
 */
public abstract class FragmentOnlineStorageFilesBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ConstraintLayout dialogToolbar;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final TextView move;

  @NonNull
  public final TextView noFilesFound;

  /**
   * Typed as the app's own SwipeRefreshLayout from its utilities package, not the AndroidX class.
   */
  @NonNull
  public final SwipeRefreshLayout refreshStorageFileList;

  @NonNull
  public final TextView send;

  @NonNull
  public final RecyclerView storageList;

  @NonNull
  public final TextView title;

  /**
   * The root ConstraintLayout is not among the parameters; the subclass keeps it in its own field.
   */
  protected FragmentOnlineStorageFilesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView back, TextView cancel, TextView delete,
      ConstraintLayout dialogToolbar, ConstraintLayout editLayout, TextView move,
      TextView noFilesFound, SwipeRefreshLayout refreshStorageFileList, TextView send,
      RecyclerView storageList, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cancel = cancel;
    this.delete = delete;
    this.dialogToolbar = dialogToolbar;
    this.editLayout = editLayout;
    this.move = move;
    this.noFilesFound = noFilesFound;
    this.refreshStorageFileList = refreshStorageFileList;
    this.send = send;
    this.storageList = storageList;
    this.title = title;
  }

  @NonNull
  public static FragmentOnlineStorageFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnlineStorageFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters and, with attachToRoot true, becomes the parent of the inflated
    // view.
    return ViewDataBinding.<FragmentOnlineStorageFilesBinding>inflateInternal(inflater, R.layout.fragment_online_storage_files, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnlineStorageFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Default-component form of the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnlineStorageFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached view tree; the caller adds getRoot() to its container.
    return ViewDataBinding.<FragmentOnlineStorageFilesBinding>inflateInternal(inflater, R.layout.fragment_online_storage_files, null, false, component);
  }

  public static FragmentOnlineStorageFilesBinding bind(@NonNull View view) {
    // Default-component form of bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnlineStorageFilesBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for an already inflated fragment_online_storage_files view to
    // this type.
    return (FragmentOnlineStorageFilesBinding)bind(component, view, R.layout.fragment_online_storage_files);
  }
}
