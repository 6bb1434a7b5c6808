/*
 * Holds direct references to the five views with ids in the contact list layout: a TabLayout, a
 * SwipeRefreshLayout, the RecyclerView rvContacts, a ConstraintLayout and the TextView
 * tvNoContacts. It also supplies static factories that inflate or bind
 * R.layout.fragment_contact_list. Every field is final and set once by the protected constructor,
 * using views a concrete subclass has already located. Each overload without a component argument
 * passes DataBindingUtil.getDefaultComponent() to the one that takes it, and that one delegates to
 * ViewDataBinding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import de.pelraro.android.mailapp.R;

public abstract class FragmentContactListBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout llContainer;

  @NonNull
  public final RecyclerView rvContacts;

  @NonNull
  public final SwipeRefreshLayout swipeContactListRefresh;

  @NonNull
  public final ConstraintLayout tabBackground;

  @NonNull
  public final TextView tvNoContacts;

  /**
   * Parameters are in alphabetical field-name order, and a subclass must pass its views in exactly
   * this order; _localFieldCount sets how many observable fields ViewDataBinding tracks.
   */
  protected FragmentContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout llContainer, RecyclerView rvContacts, SwipeRefreshLayout swipeContactListRefresh,
      ConstraintLayout tabBackground, TextView tvNoContacts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.rvContacts = rvContacts;
    this.swipeContactListRefresh = swipeContactListRefresh;
    this.tabBackground = tabBackground;
    this.tvNoContacts = tvNoContacts;
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_contact_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root only
    // provides layout parameters.
    return ViewDataBinding.<FragmentContactListBinding>inflateInternal(inflater, R.layout.fragment_contact_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is detached and the caller must add the root view to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_contact_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout_ parameters on the layout's root element are not resolved
    // against any container.
    return ViewDataBinding.<FragmentContactListBinding>inflateInternal(inflater, R.layout.fragment_contact_list, null, false, component);
  }

  public static FragmentContactListBinding bind(@NonNull View view) {
    // Binds an existing hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentContactListBinding bind(@NonNull View view, @Nullable Object component) {
    // Precondition: view must be the root of a fragment_contact_list hierarchy, so that the
    // binding returned for that layout id fits this cast.
    return (FragmentContactListBinding)bind(component, view, R.layout.fragment_contact_list);
  }
}
