/*
 * Exposes typed references to the close text, the toolbar container and the web view of the info
 * details settings layout. Instances come from the static inflate and bind methods. The short
 * overloads fill in DataBindingUtil's default component and delegate. The overloads that take a
 * component hand the layout id to ViewDataBinding, which builds the concrete subclass. The fields
 * are final and assigned once in the protected constructor, so they stay fixed for the binding's
 * lifetime.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class FragmentSettingsInfoDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout dialogToolbar;

  @NonNull
  public final WebView infoWebview;

  /**
   * The parameter order sets the order in which a subclass must pass its cast views; swapping two
   * views of the same type would still compile but bind the wrong widget to a field.
   */
  protected FragmentSettingsInfoDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, ConstraintLayout dialogToolbar, WebView infoWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.dialogToolbar = dialogToolbar;
    this.infoWebview = infoWebview;
  }

  @NonNull
  public static FragmentSettingsInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsInfoDetailsBinding>inflateInternal(inflater, R.layout.fragment_settings_info_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsInfoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is not attached anywhere, so the caller
    // decides where it goes.
    return ViewDataBinding.<FragmentSettingsInfoDetailsBinding>inflateInternal(inflater, R.layout.fragment_settings_info_details, null, false, component);
  }

  public static FragmentSettingsInfoDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsInfoDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of bind is cast to this type, so the view is expected to come from
    // fragment_settings_info_details.
    return (FragmentSettingsInfoDetailsBinding)bind(component, view, R.layout.fragment_settings_info_details);
  }
}
