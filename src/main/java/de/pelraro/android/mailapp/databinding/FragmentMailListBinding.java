/*
 * Typed view references for the mail list screen, plus the MailListViewModel it is bound to. The
 * inflate overloads build R.layout.fragment_mail_list, and bind wraps an existing tree of that
 * layout. Both paths go through ViewDataBinding, which supplies the concrete subclass that fills
 * the final fields and implements setVm. Callers set the view model after inflating, and the
 * subclass then drives the enabled state and alpha of the mark and move buttons from it.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.mails.list.MailListViewModel;
import de.pelraro.android.mailapp.utilities.SwipeRefreshLayout;

public abstract class FragmentMailListBinding extends ViewDataBinding {
  @NonNull
  public final TextView delete;

  @NonNull
  public final ConstraintLayout editMailsLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView mark;

  @NonNull
  public final TextView move;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeListRefresh;

  @NonNull
  public final TextView tvNoMails;

  @NonNull
  public final TextView tvRefreshDate;

  /**
   * Holds the model last passed to setVm and is null before that call; with a null model the
   * subclass shows both buttons as disabled.
   */
  @Bindable
  protected MailListViewModel mVm;

  /**
   * The nine views are stored once in final fields; the view model is left to setVm, so it is not
   * set by construction.
   */
  protected FragmentMailListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView delete, ConstraintLayout editMailsLayout, RecyclerView list, TextView mark,
      TextView move, SearchView searchView, SwipeRefreshLayout swipeListRefresh,
      TextView tvNoMails, TextView tvRefreshDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.editMailsLayout = editMailsLayout;
    this.list = list;
    this.mark = mark;
    this.move = move;
    this.searchView = searchView;
    this.swipeListRefresh = swipeListRefresh;
    this.tvNoMails = tvNoMails;
    this.tvRefreshDate = tvRefreshDate;
  }

  /**
   * Implementations store the model, flag it as dirty and schedule a rebind instead of updating
   * the views at once.
   */
  public abstract void setVm(@Nullable MailListViewModel vm);

  @Nullable
  public MailListViewModel getVm() {
    // Returns the stored field directly, so this is null until setVm has been called.
    return mVm;
  }

  @NonNull
  public static FragmentMailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component for the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentMailListBinding>inflateInternal(inflater, R.layout.fragment_mail_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentMailListBinding>inflateInternal(inflater, R.layout.fragment_mail_list, null, false, component);
  }

  public static FragmentMailListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMailListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_mail_list; the base bind result is cast to this type.
    return (FragmentMailListBinding)bind(component, view, R.layout.fragment_mail_list);
  }
}
