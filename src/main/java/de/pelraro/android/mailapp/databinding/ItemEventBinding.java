/*
 * Binding holder for the item_event row, keeping final references to six views: the name,
 * description, start and stop text views, a delete icon and the realyDelete text view. Static
 * factories inflate R.layout.item_event or wrap an existing view through ViewDataBinding. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class ItemEventBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView realyDelete;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStop;

  /**
   * Parameter order must match the order in which the subclass passes its views; tvDesc and tvName
   * share a type, as do tvStart and tvStop, so swapping either pair still compiles but binds the
   * wrong views.
   */
  protected ItemEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteIcon, TextView realyDelete, AppCompatTextView tvDesc, AppCompatTextView tvName,
      TextView tvStart, TextView tvStop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIcon = deleteIcon;
    this.realyDelete = realyDelete;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvStart = tvStart;
    this.tvStop = tvStop;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root gives the row its layout parameters; attachToRoot picks whether it is added
    // to that root as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEventBinding>inflateInternal(inflater, R.layout.item_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ItemEventBinding>inflateInternal(inflater, R.layout.item_event, null, false, component);
  }

  public static ItemEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEventBinding)bind(component, view, R.layout.item_event);
  }
}
