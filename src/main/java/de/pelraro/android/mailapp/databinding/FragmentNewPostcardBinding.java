/*
 * Gives typed access to the postcard screen: its toolbar views, the bottom navigation and three
 * nested bindings for the included step layouts. The constructor fills the fields once from the
 * implementing subclass. The inflate and bind factories target the fragment_new_postcard layout,
 * either inflating it or wrapping a view that already exists. No view model variable is declared.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.pelraro.android.mailapp.R;

public abstract class FragmentNewPostcardBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * Binding for the included step-1 layout. Field names do not follow step numbers: photo is step
   * 1, text is step 2 and preview is step 3.
   */
  @NonNull
  public final FragmentNewPostcardStep1Binding photo;

  @NonNull
  public final FragmentNewPostcardStep3Binding preview;

  @NonNull
  public final TextView send;

  @NonNull
  public final FragmentNewPostcardStep2Binding text;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Arguments arrive positionally from the subclass's bindings array and must match the field
   * order.
   */
  protected FragmentNewPostcardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, BottomNavigationView navView, FragmentNewPostcardStep1Binding photo,
      FragmentNewPostcardStep3Binding preview, TextView send, FragmentNewPostcardStep2Binding text,
      TextView title, ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.navView = navView;
    this.photo = photo;
    this.preview = preview;
    this.send = send;
    this.text = text;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default component; attachToRoot decides whether the result is added to root.
   */
  @NonNull
  public static FragmentNewPostcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewPostcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentNewPostcardBinding)ViewDataBinding.<FragmentNewPostcardBinding>inflateInternal(inflater, R.layout.fragment_new_postcard, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentNewPostcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewPostcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentNewPostcardBinding)ViewDataBinding.<FragmentNewPostcardBinding>inflateInternal(inflater, R.layout.fragment_new_postcard, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_new_postcard instead of inflating a new
   * one.
   */
  public static FragmentNewPostcardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewPostcardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewPostcardBinding)bind(component, view, R.layout.fragment_new_postcard);
  }
}
