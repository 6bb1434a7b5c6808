/*
 * Declares the typed handle for the text side of the postcard: a flip button, an address view and
 * a text view, plus a bindable NewPostcardViewModel. Its inflate and bind factories each end in
 * the deprecated overloads that take a component, which give R.layout.fragment_new_postcard_step2
 * to the library. setVm is abstract, so storing the model and any refresh of the two text views
 * fall to the concrete subclass. getVm hands back mVm, which is null until it is set.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.compose.sendPostcard.NewPostcardViewModel;

/**
 * Binding for R.layout.fragment_new_postcard_step2, the text side of the postcard. The two text
 * views show vm.text and vm.address.
 */
public abstract class FragmentNewPostcardStep2Binding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnPostcardFlip;

  @NonNull
  public final TextView newPostcardWriteAddress;

  @NonNull
  public final TextView newPostcardWriteText;

  /**
   * Protected so that the subclass's setVm can write it, and null until that happens.
   */
  @Bindable
  protected NewPostcardViewModel mVm;

  /**
   * The views come in this order: flip button, address view, then text view.
   */
  protected FragmentNewPostcardStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnPostcardFlip, TextView newPostcardWriteAddress, TextView newPostcardWriteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPostcardFlip = btnPostcardFlip;
    this.newPostcardWriteAddress = newPostcardWriteAddress;
    this.newPostcardWriteText = newPostcardWriteText;
  }

  public abstract void setVm(@Nullable NewPostcardViewModel vm);

  @Nullable
  public NewPostcardViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentNewPostcardStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewPostcardStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view joins root, and root also supplies its layout params.
    return ViewDataBinding.<FragmentNewPostcardStep2Binding>inflateInternal(inflater, R.layout.fragment_new_postcard_step2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewPostcardStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewPostcardStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned detached.
    return ViewDataBinding.<FragmentNewPostcardStep2Binding>inflateInternal(inflater, R.layout.fragment_new_postcard_step2, null, false, component);
  }

  public static FragmentNewPostcardStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewPostcardStep2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build around view.
    return (FragmentNewPostcardStep2Binding)bind(component, view, R.layout.fragment_new_postcard_step2);
  }
}
