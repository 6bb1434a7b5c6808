/*
 * Gives typed access to the views of the fragment_settings_account_info layout: text views for
 * account details, file and mail counts, and storage and transfer figures, plus plain View fields
 * that make up diagrams for storage, transfer and the counts. The class sets no values itself;
 * code holding an instance writes into these views. Static factories inflate the layout or wrap an
 * existing view, and the overloads without a component forward to DataBindingUtil's default
 * component, so every route ends in ViewDataBinding.inflateInternal or bind with one layout id.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

/**
 * Abstract with a protected constructor, so instances come only from the factories, which return
 * the subclass the library associates with this layout id.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentSettingsAccountInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountInfoCountFiles;

  @NonNull
  public final TextView accountInfoCountFilesAvailable;

  @NonNull
  public final TextView accountInfoCountMails;

  @NonNull
  public final TextView accountInfoCountMailsAvailable;

  @NonNull
  public final TextView accountInfoCustomerId;

  /**
   * The diagram fields are typed View, not TextView, so only View methods such as visibility,
   * background or layout params can be used on them without a cast.
   */
  @NonNull
  public final View accountInfoDiagramCountFilesFree;

  @NonNull
  public final View accountInfoDiagramCountFilesUsed;

  @NonNull
  public final View accountInfoDiagramCountMailsFree;

  @NonNull
  public final View accountInfoDiagramCountMailsUsed;

  /**
   * Storage has three diagram parts (files, mails, free), while transfer and each count kind have
   * two (used and free).
   */
  @NonNull
  public final View accountInfoDiagramStorageFiles;

  @NonNull
  public final View accountInfoDiagramStorageFree;

  @NonNull
  public final View accountInfoDiagramStorageMails;

  @NonNull
  public final View accountInfoDiagramTransferFree;

  @NonNull
  public final View accountInfoDiagramTransferUsed;

  /**
   * The text fields hold views only; reading or writing their text must happen on the UI thread
   * like any other view access.
   */
  @NonNull
  public final TextView accountInfoEmail;

  @NonNull
  public final TextView accountInfoEmailPaket;

  @NonNull
  public final TextView accountInfoFileStorageUsed;

  @NonNull
  public final TextView accountInfoMailStorageUsed;

  @NonNull
  public final TextView accountInfoStorageAvailable;

  @NonNull
  public final TextView accountInfoTransferAvailable;

  @NonNull
  public final TextView accountInfoTransferUsed;

  /**
   * Parameters after _localFieldCount are sorted by name and assigned one-to-one; with twelve
   * TextView and nine View arguments, swapping two of the same type would still compile yet fill
   * the wrong field.
   */
  protected FragmentSettingsAccountInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accountInfoCountFiles,
      TextView accountInfoCountFilesAvailable, TextView accountInfoCountMails,
      TextView accountInfoCountMailsAvailable, TextView accountInfoCustomerId,
      View accountInfoDiagramCountFilesFree, View accountInfoDiagramCountFilesUsed,
      View accountInfoDiagramCountMailsFree, View accountInfoDiagramCountMailsUsed,
      View accountInfoDiagramStorageFiles, View accountInfoDiagramStorageFree,
      View accountInfoDiagramStorageMails, View accountInfoDiagramTransferFree,
      View accountInfoDiagramTransferUsed, TextView accountInfoEmail,
      TextView accountInfoEmailPaket, TextView accountInfoFileStorageUsed,
      TextView accountInfoMailStorageUsed, TextView accountInfoStorageAvailable,
      TextView accountInfoTransferAvailable, TextView accountInfoTransferUsed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInfoCountFiles = accountInfoCountFiles;
    this.accountInfoCountFilesAvailable = accountInfoCountFilesAvailable;
    this.accountInfoCountMails = accountInfoCountMails;
    this.accountInfoCountMailsAvailable = accountInfoCountMailsAvailable;
    this.accountInfoCustomerId = accountInfoCustomerId;
    this.accountInfoDiagramCountFilesFree = accountInfoDiagramCountFilesFree;
    this.accountInfoDiagramCountFilesUsed = accountInfoDiagramCountFilesUsed;
    this.accountInfoDiagramCountMailsFree = accountInfoDiagramCountMailsFree;
    this.accountInfoDiagramCountMailsUsed = accountInfoDiagramCountMailsUsed;
    this.accountInfoDiagramStorageFiles = accountInfoDiagramStorageFiles;
    this.accountInfoDiagramStorageFree = accountInfoDiagramStorageFree;
    this.accountInfoDiagramStorageMails = accountInfoDiagramStorageMails;
    this.accountInfoDiagramTransferFree = accountInfoDiagramTransferFree;
    this.accountInfoDiagramTransferUsed = accountInfoDiagramTransferUsed;
    this.accountInfoEmail = accountInfoEmail;
    this.accountInfoEmailPaket = accountInfoEmailPaket;
    this.accountInfoFileStorageUsed = accountInfoFileStorageUsed;
    this.accountInfoMailStorageUsed = accountInfoMailStorageUsed;
    this.accountInfoStorageAvailable = accountInfoStorageAvailable;
    this.accountInfoTransferAvailable = accountInfoTransferAvailable;
    this.accountInfoTransferUsed = accountInfoTransferUsed;
  }

  @NonNull
  public static FragmentSettingsAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater.inflate: true adds the new tree to root,
    // false uses root only for the layout parameters of the returned root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsAccountInfoBinding>inflateInternal(inflater, R.layout.fragment_settings_account_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching: the caller adds the returned root to a container itself.
    return ViewDataBinding.<FragmentSettingsAccountInfoBinding>inflateInternal(inflater, R.layout.fragment_settings_account_info, null, false, component);
  }

  public static FragmentSettingsAccountInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsAccountInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // No inflation happens; the view passed must be the root of a fragment_settings_account_info
    // tree, and its existing children are reused as the fields.
    return (FragmentSettingsAccountInfoBinding)bind(component, view, R.layout.fragment_settings_account_info);
  }
}
