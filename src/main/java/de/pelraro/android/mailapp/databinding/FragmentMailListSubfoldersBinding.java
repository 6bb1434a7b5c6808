/*
 * Gives typed access to the six views of the subfolder list screen: the folder list, its
 * pull-to-refresh container, the text shown when there are no subfolders, and an edit area with
 * new-subfolder and rename actions. The inflate overloads build
 * R.layout.fragment_mail_list_subfolders, and bind wraps a tree that already exists. Both paths go
 * through ViewDataBinding, which supplies the concrete subclass that fills the final fields. The
 * overloads without a component use DataBindingUtil's default component.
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

public abstract class FragmentMailListSubfoldersBinding extends ViewDataBinding {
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

  @NonNull
  public final SwipeRefreshLayout swipeFolderListRefresh;

  /**
   * Each view is stored once in a final field, so the binding stays tied to a single inflated
   * tree; _localFieldCount sets how many observable slots the base class reserves.
   */
  protected FragmentMailListSubfoldersBinding(Object _bindingComponent, View _root,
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
  public static FragmentMailListSubfoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMailListSubfoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root; when it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentMailListSubfoldersBinding>inflateInternal(inflater, R.layout.fragment_mail_list_subfolders, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMailListSubfoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMailListSubfoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<FragmentMailListSubfoldersBinding>inflateInternal(inflater, R.layout.fragment_mail_list_subfolders, null, false, component);
  }

  public static FragmentMailListSubfoldersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMailListSubfoldersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must belong to fragment_mail_list_subfolders; the base bind result is cast to this
    // type.
    return (FragmentMailListSubfoldersBinding)bind(component, view, R.layout.fragment_mail_list_subfolders);
  }
}
