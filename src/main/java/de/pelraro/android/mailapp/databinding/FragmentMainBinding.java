/*
 * Declares the typed handle for the main screen: a toolbar, a bottom navigation view, a floating
 * action button, a frame layout, a divider, fragment containers and a guideline, plus a bindable
 * MainViewModel. Factory methods either inflate fragment_main or attach to a view that is already
 * inflated, and each of them ends in a deprecated overload that takes a component. setVm is
 * abstract, so the way a new model is stored and pushed to the views belongs to a concrete
 * subclass. getVm returns whatever mVm holds.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.pelraro.android.mailapp.MainViewModel;
import de.pelraro.android.mailapp.R;

/**
 * Binding for R.layout.fragment_main and its sw600dp variant. detailsFragContainer and guideline
 * exist only in the sw600dp layout, so they are null on phones.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  @Nullable
  public final FragmentContainerView detailsFragContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final FloatingActionButton fabMenu;

  @Nullable
  public final Guideline guideline;

  @NonNull
  public final FrameLayout layoutLockInterstitial;

  @NonNull
  public final FragmentContainerView navHostFragmentMainfragment;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written only through setVm in the subclasses, which read it back in executeBindings.
   */
  @Bindable
  protected MainViewModel mVm;

  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView detailsFragContainer, View divider, FloatingActionButton fabMenu,
      Guideline guideline, FrameLayout layoutLockInterstitial,
      FragmentContainerView navHostFragmentMainfragment, BottomNavigationView navView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsFragContainer = detailsFragContainer;
    this.divider = divider;
    this.fabMenu = fabMenu;
    this.guideline = guideline;
    this.layoutLockInterstitial = layoutLockInterstitial;
    this.navHostFragmentMainfragment = navHostFragmentMainfragment;
    this.navView = navView;
    this.toolbar = toolbar;
  }

  /**
   * The annotation allows null, so callers may clear the model this way. The effect on the views
   * is decided by the implementing subclass.
   */
  public abstract void setVm(@Nullable MainViewModel vm);

  @Nullable
  public MainViewModel getVm() {
    // Returns null until setVm has stored a model.
    return mVm;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component that DataBindingUtil holds and forwards to the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout params to the inflated view and is its parent only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path as above, but without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is returned detached and without parent layout params, and the
    // caller must add it to a container.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    // Forwards with the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_main, in either folder.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
