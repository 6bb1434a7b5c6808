/*
 * Declares the typed binding for the SMS/MMS compose layout: it holds final references to thirteen
 * views and a bindable NewSmsViewModel. The views include a toolbar, cancel, title and send
 * labels, a BubbleTextView for receivers, a Spinner for the sender, an EditText for the message,
 * and price, availability and character-count labels. The static inflate overloads without a
 * component pass DataBindingUtil's default component to the ones that take it, which call
 * inflateInternal with R.layout.fragment_new_sms_mms. bind wraps a view that is already inflated
 * in the same way. setVm is abstract and getVm returns mVm.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.compose.BubbleTextView;
import de.pelraro.android.mailapp.compose.sendSms.NewSmsViewModel;

/**
 * Callers receive the subclass the library maps to the fragment_new_sms_mms layout id.
 */
public abstract class FragmentNewSmsMmsBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout creditsReloadLayout;

  /**
   * Typed as the app's own BubbleTextView, not a plain TextView, so callers can use its own
   * methods directly.
   */
  @NonNull
  public final BubbleTextView newSmsMmsReceivers;

  @NonNull
  public final Spinner newSmsMmsSender;

  @NonNull
  public final EditText newSmsMmsText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView smsAvailable;

  @NonNull
  public final TextView smsNumCharsPages;

  @NonNull
  public final TextView smsPrice;

  @NonNull
  public final LinearLayout smsScrolltextAreaLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Holds whatever setVm stored last; getVm returns it unchanged, including null.
   */
  @Bindable
  protected NewSmsViewModel mVm;

  /**
   * Receives views that are already resolved, so every field is final and non-null from
   * construction on; _localFieldCount sizes the base class's observable slots.
   */
  protected FragmentNewSmsMmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, LinearLayout creditsReloadLayout, BubbleTextView newSmsMmsReceivers,
      Spinner newSmsMmsSender, EditText newSmsMmsText, ScrollView scrollView, TextView send,
      TextView smsAvailable, TextView smsNumCharsPages, TextView smsPrice,
      LinearLayout smsScrolltextAreaLayout, TextView title, ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.creditsReloadLayout = creditsReloadLayout;
    this.newSmsMmsReceivers = newSmsMmsReceivers;
    this.newSmsMmsSender = newSmsMmsSender;
    this.newSmsMmsText = newSmsMmsText;
    this.scrollView = scrollView;
    this.send = send;
    this.smsAvailable = smsAvailable;
    this.smsNumCharsPages = smsNumCharsPages;
    this.smsPrice = smsPrice;
    this.smsScrolltextAreaLayout = smsScrolltextAreaLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * The subclass decides what storing the view model does to the views.
   */
  public abstract void setVm(@Nullable NewSmsViewModel vm);

  @Nullable
  public NewSmsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentNewSmsMmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewSmsMmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated and which binding class is returned.
    return ViewDataBinding.<FragmentNewSmsMmsBinding>inflateInternal(inflater, R.layout.fragment_new_sms_mms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewSmsMmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Default-component form of the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewSmsMmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached: the caller must place getRoot() into a container.
    return ViewDataBinding.<FragmentNewSmsMmsBinding>inflateInternal(inflater, R.layout.fragment_new_sms_mms, null, false, component);
  }

  /**
   * Default-component form of bind.
   */
  public static FragmentNewSmsMmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewSmsMmsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from fragment_new_sms_mms and casts the result to this
    // type.
    return (FragmentNewSmsMmsBinding)bind(component, view, R.layout.fragment_new_sms_mms);
  }
}
