/*
 * Holds the views of the fragment_share layout as final fields, plus one bindable ShareViewModel,
 * mVm, that drives what the share rows show. Creation goes through the static inflate and bind
 * overloads, which all reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_share; the shorter ones supply DataBindingUtil.getDefaultComponent(). Setting
 * the model is left abstract: FragmentShareBindingImpl stores it, marks it dirty and schedules a
 * rebind that pushes its observable values into the share rows.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.share.ShareViewModel;
import de.pelraro.android.mailapp.utilities.MaxHeightRecyclerView;

public abstract class FragmentShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaxHeightRecyclerView rvAccounts;

  @NonNull
  public final LinearLayoutCompat rvBackgroundWrapper;

  @NonNull
  public final AppCompatTextView tvShareFax;

  @NonNull
  public final AppCompatTextView tvShareMail;

  @NonNull
  public final AppCompatTextView tvShareOnline;

  @NonNull
  public final AppCompatTextView tvSharePostcard;

  @NonNull
  public final AppCompatTextView tvShareSms;

  /**
   * The last model given to setVm, null until then. The concrete binding reads it at each rebind,
   * and getVm returns it as is.
   */
  @Bindable
  protected ShareViewModel mVm;

  /**
   * Assigns the view references once; the subclass decides which mapped view goes into which
   * parameter.
   */
  protected FragmentShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountTitle, TextView actionTitle, Button btnCancel, LinearLayout linearLayout,
      MaxHeightRecyclerView rvAccounts, LinearLayoutCompat rvBackgroundWrapper,
      AppCompatTextView tvShareFax, AppCompatTextView tvShareMail, AppCompatTextView tvShareOnline,
      AppCompatTextView tvSharePostcard, AppCompatTextView tvShareSms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountTitle = accountTitle;
    this.actionTitle = actionTitle;
    this.btnCancel = btnCancel;
    this.linearLayout = linearLayout;
    this.rvAccounts = rvAccounts;
    this.rvBackgroundWrapper = rvBackgroundWrapper;
    this.tvShareFax = tvShareFax;
    this.tvShareMail = tvShareMail;
    this.tvShareOnline = tvShareOnline;
    this.tvSharePostcard = tvSharePostcard;
    this.tvShareSms = tvShareSms;
  }

  /**
   * Implementations must store the model and request a rebind, because the views change only when
   * bindings are executed.
   */
  public abstract void setVm(@Nullable ShareViewModel vm);

  @Nullable
  public ShareViewModel getVm() {
    return mVm;
  }

  /**
   * A non-null root with attachToRoot false only supplies layout parameters; the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareBinding>inflateInternal(inflater, R.layout.fragment_share, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShareBinding>inflateInternal(inflater, R.layout.fragment_share, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_share; the view is expected to be that layout's
   * root for the cast to hold.
   */
  public static FragmentShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShareBinding)bind(component, view, R.layout.fragment_share);
  }
}
