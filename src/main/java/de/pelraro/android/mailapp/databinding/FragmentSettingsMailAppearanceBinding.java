/*
 * Exposes typed references to the image autoload switches and their text labels in the mail
 * appearance settings layout. The protected constructor assigns five final fields that a subclass
 * supplies from its inflated view tree. Callers get an instance through inflate, which inflates
 * fragment_settings_mail_appearance, or through bind on an existing view of that layout. Overloads
 * without a component argument forward to the others with DataBindingUtil's default component.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class FragmentSettingsMailAppearanceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView descrExt;

  /**
   * Both switches are SwitchCompat, so their checked state is read and set with the usual compound
   * button calls; this binding attaches no listener itself.
   */
  @NonNull
  public final SwitchCompat swAutoloadEmbeddedImages;

  @NonNull
  public final SwitchCompat swAutoloadExternalImages;

  @NonNull
  public final AppCompatTextView titleEmb;

  @NonNull
  public final AppCompatTextView titleExt;

  /**
   * The two switches share a type, and so do the three text views, so a subclass that swaps
   * same-typed arguments would still compile but attach the wrong widget to a field.
   */
  protected FragmentSettingsMailAppearanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView descrExt, SwitchCompat swAutoloadEmbeddedImages,
      SwitchCompat swAutoloadExternalImages, AppCompatTextView titleEmb,
      AppCompatTextView titleExt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descrExt = descrExt;
    this.swAutoloadEmbeddedImages = swAutoloadEmbeddedImages;
    this.swAutoloadExternalImages = swAutoloadExternalImages;
    this.titleEmb = titleEmb;
    this.titleExt = titleExt;
  }

  @NonNull
  public static FragmentSettingsMailAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsMailAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id and the component go straight to inflateInternal; with attachToRoot false,
    // root only supplies layout parameters.
    return ViewDataBinding.<FragmentSettingsMailAppearanceBinding>inflateInternal(inflater, R.layout.fragment_settings_mail_appearance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsMailAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsMailAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsMailAppearanceBinding>inflateInternal(inflater, R.layout.fragment_settings_mail_appearance, null, false, component);
  }

  public static FragmentSettingsMailAppearanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsMailAppearanceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_settings_mail_appearance.
    return (FragmentSettingsMailAppearanceBinding)bind(component, view, R.layout.fragment_settings_mail_appearance);
  }
}
