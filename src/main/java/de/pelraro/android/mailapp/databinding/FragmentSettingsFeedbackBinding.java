/*
 * Holds typed references to the two buttons of the feedback settings layout and provides the ways
 * to get an instance. The inflate overloads without a component argument delegate to the ones that
 * take one, passing DataBindingUtil's default component. Those overloads call inflateInternal with
 * the feedback layout id. The bind overloads follow the same pattern for a view that is already
 * inflated. The button references are set once in the constructor and are final.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class FragmentSettingsFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnFeedback;

  @NonNull
  public final AppCompatButton btnReportError;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields a subclass tracks; this
   * constructor passes it through unchanged.
   */
  protected FragmentSettingsFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnFeedback, AppCompatButton btnReportError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFeedback = btnFeedback;
    this.btnReportError = btnReportError;
  }

  @NonNull
  public static FragmentSettingsFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsFeedbackBinding>inflateInternal(inflater, R.layout.fragment_settings_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated detached, and the caller
    // adds the returned root to a container.
    return ViewDataBinding.<FragmentSettingsFeedbackBinding>inflateInternal(inflater, R.layout.fragment_settings_feedback, null, false, component);
  }

  public static FragmentSettingsFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from fragment_settings_feedback, because
    // bind uses that layout id to choose the binding type.
    return (FragmentSettingsFeedbackBinding)bind(component, view, R.layout.fragment_settings_feedback);
  }
}
