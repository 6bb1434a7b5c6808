/*
 * Exposes typed references to the purchase settings screen's close text, title, toolbar container
 * and web view. The protected constructor assigns the four final fields from views that a subclass
 * extracts from the inflated tree. Callers create an instance through inflate, which inflates
 * fragment_settings_purchase, or through bind on an existing view of that layout. Each short
 * overload forwards to its component-taking form with DataBindingUtil's default component.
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

public abstract class FragmentSettingsPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final WebView webView;

  /**
   * cancel and title are both TextView, so a subclass that swaps those two arguments would still
   * compile but attach each field to the other widget.
   */
  protected FragmentSettingsPurchaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, TextView title, ConstraintLayout toolbar,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.title = title;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static FragmentSettingsPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight to inflateInternal; when attachToRoot is false, root
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentSettingsPurchaseBinding>inflateInternal(inflater, R.layout.fragment_settings_purchase, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsPurchaseBinding>inflateInternal(inflater, R.layout.fragment_settings_purchase, null, false, component);
  }

  public static FragmentSettingsPurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsPurchaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of bind is cast to this type, so the view is expected to come from
    // fragment_settings_purchase.
    return (FragmentSettingsPurchaseBinding)bind(component, view, R.layout.fragment_settings_purchase);
  }
}
