/*
 * Data binding base type for the rename dialog layout that exposes its single EditText. Each
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.onlinestorage_rename_dialog. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, and the instance returned is the
 * subclass the data binding library maps to this layout ID.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class OnlinestorageRenameDialogBinding extends ViewDataBinding {
  @NonNull
  public final EditText onlineStorageRenameFile;

  /**
   * _localFieldCount is passed through to ViewDataBinding, which uses it to size its tracking of
   * observed fields.
   */
  protected OnlinestorageRenameDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText onlineStorageRenameFile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onlineStorageRenameFile = onlineStorageRenameFile;
  }

  @NonNull
  public static OnlinestorageRenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnlinestorageRenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID fixes which layout is expanded; the type argument only sets the static return
    // type of the result.
    return ViewDataBinding.<OnlinestorageRenameDialogBinding>inflateInternal(inflater, R.layout.onlinestorage_rename_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static OnlinestorageRenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnlinestorageRenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the view stays detached and gets no layout params from a parent.
    return ViewDataBinding.<OnlinestorageRenameDialogBinding>inflateInternal(inflater, R.layout.onlinestorage_rename_dialog, null, false, component);
  }

  public static OnlinestorageRenameDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnlinestorageRenameDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout ID on an existing view. The cast assumes the view was
    // inflated from onlinestorage_rename_dialog.
    return (OnlinestorageRenameDialogBinding)bind(component, view, R.layout.onlinestorage_rename_dialog);
  }
}
