/*
 * Holds typed references to twelve views of the onboarding layout and declares no variables, so it
 * provides view access only and no data binding. Instances come from the inflate overloads, which
 * end in ViewDataBinding.inflateInternal with R.layout.layout_onboarding, or from bind for a view
 * already inflated from that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their Object-typed counterparts.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class LayoutOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  /**
   * The root of the layout, taken from bindings[0] by the subclass, so it is the view returned as
   * the binding's root.
   */
  @NonNull
  public final ConstraintLayout onboading;

  @NonNull
  public final AppCompatTextView onboadingCancel;

  @NonNull
  public final AppCompatTextView onboadingContinue;

  @NonNull
  public final AppCompatTextView onboadingHeadline;

  @NonNull
  public final AppCompatImageView onboadingLogo;

  @NonNull
  public final AppCompatImageView onboadingPage1;

  @NonNull
  public final AppCompatImageView onboadingPage2;

  @NonNull
  public final AppCompatImageView onboadingPage3;

  @NonNull
  public final AppCompatImageView onboadingPage4;

  @NonNull
  public final AppCompatTextView onboadingText;

  /**
   * The subclass passes 0 for _localFieldCount because this layout observes no fields.
   */
  protected LayoutOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline2, LinearLayoutCompat linearLayoutCompat, ConstraintLayout onboading,
      AppCompatTextView onboadingCancel, AppCompatTextView onboadingContinue,
      AppCompatTextView onboadingHeadline, AppCompatImageView onboadingLogo,
      AppCompatImageView onboadingPage1, AppCompatImageView onboadingPage2,
      AppCompatImageView onboadingPage3, AppCompatImageView onboadingPage4,
      AppCompatTextView onboadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline2 = guideline2;
    this.linearLayoutCompat = linearLayoutCompat;
    this.onboading = onboading;
    this.onboadingCancel = onboadingCancel;
    this.onboadingContinue = onboadingContinue;
    this.onboadingHeadline = onboadingHeadline;
    this.onboadingLogo = onboadingLogo;
    this.onboadingPage1 = onboadingPage1;
    this.onboadingPage2 = onboadingPage2;
    this.onboadingPage3 = onboadingPage3;
    this.onboadingPage4 = onboadingPage4;
    this.onboadingText = onboadingText;
  }

  @NonNull
  public static LayoutOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot unchanged and only supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static LayoutOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here or in the two-argument Object overload, both going through
    // inflateInternal with this layout id.
    return ViewDataBinding.<LayoutOnboardingBinding>inflateInternal(inflater, R.layout.layout_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static LayoutOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<LayoutOnboardingBinding>inflateInternal(inflater, R.layout.layout_onboarding, null, false, component);
  }

  @NonNull
  public static LayoutOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(@NonNull View, DataBindingComponent)
   */
  @Deprecated
  public static LayoutOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from layout_onboarding, because the base bind
    // resolves the binding by that layout id.
    return (LayoutOnboardingBinding)bind(component, view, R.layout.layout_onboarding);
  }
}
