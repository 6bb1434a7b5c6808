/*
 * Declares the typed handle for the postcard text dialog, with a title, a text field, and cancel
 * and send labels. Its inflate and bind factories each end in the deprecated overloads that take a
 * component. Those overloads give R.layout.fragment_new_postcard_input_text to the library and
 * receive a concrete subclass whose constructor fills the four final fields.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

/**
 * Binding for R.layout.fragment_new_postcard_input_text, the postcard text dialog.
 */
public abstract class FragmentNewPostcardInputTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText edtPostcardText;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView title;

  /**
   * A subclass passes cancel, the text field, send and title in this sequence, and each field is
   * set once here.
   */
  protected FragmentNewPostcardInputTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, EditText edtPostcardText, TextView send, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.edtPostcardText = edtPostcardText;
    this.send = send;
    this.title = title;
  }

  @NonNull
  public static FragmentNewPostcardInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewPostcardInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root, and root also supplies its
    // layout params.
    return ViewDataBinding.<FragmentNewPostcardInputTextBinding>inflateInternal(inflater, R.layout.fragment_new_postcard_input_text, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewPostcardInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewPostcardInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is a detached inflation: the caller places the returned root view itself.
    return ViewDataBinding.<FragmentNewPostcardInputTextBinding>inflateInternal(inflater, R.layout.fragment_new_postcard_input_text, null, false, component);
  }

  public static FragmentNewPostcardInputTextBinding bind(@NonNull View view) {
    // Forwards with the default component that DataBindingUtil holds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewPostcardInputTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view.
    return (FragmentNewPostcardInputTextBinding)bind(component, view, R.layout.fragment_new_postcard_input_text);
  }
}
