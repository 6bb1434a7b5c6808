/*
 * Declares the typed handle for the photo side of the postcard: a pick label, an image preview and
 * a flip button, plus a bindable NewPostcardViewModel. The factories inflate
 * fragment_new_postcard_step1, or attach to a view that is already inflated, through the
 * deprecated overloads that take a component. setVm is left abstract, so how a new model is
 * stored, and whether storing it triggers a rebind, depends on the concrete subclass. getVm
 * returns mVm, which is null until it is set.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.compose.sendPostcard.NewPostcardViewModel;

/**
 * Binding for R.layout.fragment_new_postcard_step1, the photo side of the postcard.
 */
public abstract class FragmentNewPostcardStep1Binding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnPostcardFlip;

  @NonNull
  public final ImageView ivPostcardImagePreview;

  @NonNull
  public final TextView pickFoto;

  /**
   * Protected so that the subclass's setVm can write it, and null until that happens.
   */
  @Bindable
  protected NewPostcardViewModel mVm;

  /**
   * The views come in this order: flip button, preview, then pick label.
   */
  protected FragmentNewPostcardStep1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnPostcardFlip, ImageView ivPostcardImagePreview, TextView pickFoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPostcardFlip = btnPostcardFlip;
    this.ivPostcardImagePreview = ivPostcardImagePreview;
    this.pickFoto = pickFoto;
  }

  public abstract void setVm(@Nullable NewPostcardViewModel vm);

  @Nullable
  public NewPostcardViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentNewPostcardStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component from DataBindingUtil and forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewPostcardStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout params to the inflated view and becomes its parent only if attachToRoot is
    // true.
    return ViewDataBinding.<FragmentNewPostcardStep1Binding>inflateInternal(inflater, R.layout.fragment_new_postcard_step1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewPostcardStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewPostcardStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is returned detached.
    return ViewDataBinding.<FragmentNewPostcardStep1Binding>inflateInternal(inflater, R.layout.fragment_new_postcard_step1, null, false, component);
  }

  public static FragmentNewPostcardStep1Binding bind(@NonNull View view) {
    // Forwards with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewPostcardStep1Binding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for this layout id around view.
    return (FragmentNewPostcardStep1Binding)bind(component, view, R.layout.fragment_new_postcard_step1);
  }
}
