/*
 * Holds typed references to the ten views of the mail folder screen, so callers reach each view as
 * a field instead of looking it up by id. The static inflate methods build the tree from
 * R.layout.fragment_mail_folder, and bind wraps a tree that already exists. Both paths go through
 * ViewDataBinding, which supplies the concrete subclass; that subclass fills the final fields
 * through the protected constructor. The overloads without a component pass DataBindingUtil's
 * default component.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.utilities.SwipeRefreshLayout;

public abstract class FragmentMailFolderBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout dialogToolbar;

  @NonNull
  public final ConstraintLayout editFolderLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView newFolder;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeListRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNoMails;

  @NonNull
  public final TextView tvRefreshDate;

  /**
   * Each view is assigned once and every field is final, so the references stay tied to this one
   * inflated tree; _localFieldCount tells the base class how many observable slots to reserve.
   */
  protected FragmentMailFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, ConstraintLayout dialogToolbar, ConstraintLayout editFolderLayout,
      RecyclerView list, TextView newFolder, SearchView searchView,
      SwipeRefreshLayout swipeListRefresh, TextView title, TextView tvNoMails,
      TextView tvRefreshDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.dialogToolbar = dialogToolbar;
    this.editFolderLayout = editFolderLayout;
    this.list = list;
    this.newFolder = newFolder;
    this.searchView = searchView;
    this.swipeListRefresh = swipeListRefresh;
    this.title = title;
    this.tvNoMails = tvNoMails;
    this.tvRefreshDate = tvRefreshDate;
  }

  @NonNull
  public static FragmentMailFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMailFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root; when it is false, root only
    // supplies layout parameters, as with LayoutInflater.
    return ViewDataBinding.<FragmentMailFolderBinding>inflateInternal(inflater, R.layout.fragment_mail_folder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMailFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMailFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<FragmentMailFolderBinding>inflateInternal(inflater, R.layout.fragment_mail_folder, null, false, component);
  }

  public static FragmentMailFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMailFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to the fragment_mail_folder layout; the base bind result is cast to
    // this type.
    return (FragmentMailFolderBinding)bind(component, view, R.layout.fragment_mail_folder);
  }
}
