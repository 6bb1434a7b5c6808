/*
 * Typed handle for the item_bubble_spinner layout, whose single exposed view is the TextView
 * text1. It declares no bindable variable, so callers set the text themselves after getting the
 * binding from an inflate overload or from bind on an existing view. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated ones.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class ItemBubbleSpinnerBinding extends ViewDataBinding {
  /**
   * Final, so it refers to the same TextView for the whole life of the binding.
   */
  @NonNull
  public final TextView text1;

  protected ItemBubbleSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
  }

  @NonNull
  public static ItemBubbleSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBubbleSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item is added to root; with false, root only lends layout
    // parameters.
    return ViewDataBinding.<ItemBubbleSpinnerBinding>inflateInternal(inflater, R.layout.item_bubble_spinner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBubbleSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBubbleSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters from the layout file are dropped.
    return ViewDataBinding.<ItemBubbleSpinnerBinding>inflateInternal(inflater, R.layout.item_bubble_spinner, null, false, component);
  }

  public static ItemBubbleSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBubbleSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an item view that was already inflated from item_bubble_spinner.
    return (ItemBubbleSpinnerBinding)bind(component, view, R.layout.item_bubble_spinner);
  }
}
