/*
 * Declares the typed binding for the third postcard step layout: it holds final references to nine
 * of that layout's views plus a bindable NewPostcardViewModel, and offers static inflate and bind
 * factories. The overloads without a component fill in DataBindingUtil's default component and
 * delegate to the overloads that take one. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_new_postcard_step3, and the library picks the concrete subclass for that
 * layout id. setVm is abstract so the subclass can mark the view model dirty and schedule a
 * rebind, while getVm only reads mVm.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.compose.sendPostcard.NewPostcardViewModel;

/**
 * Callers hold this abstract type; the object they receive is the subclass the library maps to the
 * layout id.
 */
public abstract class FragmentNewPostcardStep3Binding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnPostcardFlip;

  @NonNull
  public final LinearLayout creditsReloadLayout;

  @NonNull
  public final ImageView ivPostcardImagePreview;

  @NonNull
  public final TextView newPostcardWriteAddress;

  @NonNull
  public final TextView newPostcardWriteText;

  @NonNull
  public final TextView postcardAvailable;

  @NonNull
  public final LinearLayout postcardButtonLayout;

  @NonNull
  public final TextView postcardPrice;

  @NonNull
  public final ConstraintLayout root;

  @Bindable
  protected NewPostcardViewModel mVm;

  /**
   * Views arrive already resolved, so every field can be final and non-null; _localFieldCount
   * tells the base class how many observable slots updateRegistration may use.
   */
  protected FragmentNewPostcardStep3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnPostcardFlip, LinearLayout creditsReloadLayout, ImageView ivPostcardImagePreview,
      TextView newPostcardWriteAddress, TextView newPostcardWriteText, TextView postcardAvailable,
      LinearLayout postcardButtonLayout, TextView postcardPrice, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPostcardFlip = btnPostcardFlip;
    this.creditsReloadLayout = creditsReloadLayout;
    this.ivPostcardImagePreview = ivPostcardImagePreview;
    this.newPostcardWriteAddress = newPostcardWriteAddress;
    this.newPostcardWriteText = newPostcardWriteText;
    this.postcardAvailable = postcardAvailable;
    this.postcardButtonLayout = postcardButtonLayout;
    this.postcardPrice = postcardPrice;
    this.root = root;
  }

  /**
   * Implementations are expected to store the view model in mVm and request a rebind so the bound
   * TextViews pick up its values.
   */
  public abstract void setVm(@Nullable NewPostcardViewModel vm);

  @Nullable
  public NewPostcardViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentNewPostcardStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewPostcardStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, receives the inflated view
    // as a child.
    return ViewDataBinding.<FragmentNewPostcardStep3Binding>inflateInternal(inflater, R.layout.fragment_new_postcard_step3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewPostcardStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewPostcardStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<FragmentNewPostcardStep3Binding>inflateInternal(inflater, R.layout.fragment_new_postcard_step3, null, false, component);
  }

  public static FragmentNewPostcardStep3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewPostcardStep3Binding bind(@NonNull View view, @Nullable Object component) {
    // For a view that is already inflated: the layout id selects the binding class, and the result
    // is cast to this type.
    return (FragmentNewPostcardStep3Binding)bind(component, view, R.layout.fragment_new_postcard_step3);
  }
}
