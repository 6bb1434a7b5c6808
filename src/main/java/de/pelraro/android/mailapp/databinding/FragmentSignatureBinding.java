/*
 * Typed handle for the signature settings layout: it holds the radio buttons
 * settingsSignatureNone, settingsSignatureForAll and settingsSignatureForMain, the text field
 * settingsSignatureText, and the views div1 to div3, plus the SignatureViewModel in mVm that the
 * layout's expressions read. Callers get an instance from an inflate overload, which builds the
 * tree from R.layout.fragment_signature, or from bind on a tree that already exists. The overloads
 * without a component argument pass DataBindingUtil's default component to the longer ones. setVm
 * is abstract, so the concrete subclass decides how a new model is stored and when the views are
 * refreshed.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.settings.SignatureViewModel;

public abstract class FragmentSignatureBinding extends ViewDataBinding {
  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  @NonNull
  public final View div3;

  @NonNull
  public final RadioButton settingsSignatureForAll;

  @NonNull
  public final RadioButton settingsSignatureForMain;

  @NonNull
  public final RadioButton settingsSignatureNone;

  @NonNull
  public final AppCompatEditText settingsSignatureText;

  @Bindable
  protected SignatureViewModel mVm;

  protected FragmentSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View div1, View div2, View div3, RadioButton settingsSignatureForAll,
      RadioButton settingsSignatureForMain, RadioButton settingsSignatureNone,
      AppCompatEditText settingsSignatureText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.div1 = div1;
    this.div2 = div2;
    this.div3 = div3;
    this.settingsSignatureForAll = settingsSignatureForAll;
    this.settingsSignatureForMain = settingsSignatureForMain;
    this.settingsSignatureNone = settingsSignatureNone;
    this.settingsSignatureText = settingsSignatureText;
  }

  /**
   * FragmentSignatureBindingImpl stores the model in mVm, marks it dirty and requests a rebind;
   * null is accepted and leaves the views at their default values.
   */
  public abstract void setVm(@Nullable SignatureViewModel vm);

  @Nullable
  public SignatureViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers need not supply a component; the default one is looked up here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the tree's root view.
    return ViewDataBinding.<FragmentSignatureBinding>inflateInternal(inflater, R.layout.fragment_signature, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is unattached and its layout parameters from
    // the layout file are not applied.
    return ViewDataBinding.<FragmentSignatureBinding>inflateInternal(inflater, R.layout.fragment_signature, null, false, component);
  }

  public static FragmentSignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignatureBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a tree already inflated from fragment_signature instead of inflating a new one.
    return (FragmentSignatureBinding)bind(component, view, R.layout.fragment_signature);
  }
}
