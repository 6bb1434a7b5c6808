/*
 * Holds the views of activity_main that have ids: the navigation container, the root
 * ConstraintLayout and the binding of the included PIN layout. It also provides the static entry
 * points that create the binding. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.activity_main, and the overloads without a component argument pass DataBindingUtil's
 * default component. Because the class is abstract, instances come from a subclass that passes the
 * found views to the protected constructor.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import de.pelraro.android.mailapp.R;

/**
 * Binding for R.layout.activity_main: the main navigation host inside rootLayout, and the included
 * fragment_input_pin binding that is shown while rootLayout is hidden.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragmentMainactivity;

  @NonNull
  public final FragmentInputPinBinding pinLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragmentMainactivity, FragmentInputPinBinding pinLayout,
      ConstraintLayout rootLayout) {
    // The base class receives the root and the count of observed local fields. The three view
    // fields are final and are set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragmentMainactivity = navHostFragmentMainactivity;
    this.pinLayout = pinLayout;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root view gets no layout parameters from one, and the caller must
    // attach it.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
