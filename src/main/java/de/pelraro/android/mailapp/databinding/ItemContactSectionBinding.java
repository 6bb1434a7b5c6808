/*
 * Binding holder for the item_contact_section layout, whose only exposed view is the
 * tvAddressbookSection TextView. All inflate and bind factories end in ViewDataBinding with
 * R.layout.item_contact_section, and those without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ItemContactSectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddressbookSection;

  /**
   * The base class receives the component, root and local field count; this class only keeps the
   * text view handed in by the subclass.
   */
  protected ItemContactSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddressbookSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddressbookSection = tvAddressbookSection;
  }

  @NonNull
  public static ItemContactSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContactSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactSectionBinding>inflateInternal(inflater, R.layout.item_contact_section, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemContactSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContactSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContactSectionBinding>inflateInternal(inflater, R.layout.item_contact_section, null, false, component);
  }

  public static ItemContactSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from item_contact_section instead of inflating a new one; the
   * cast relies on that layout id selecting this binding type.
   */
  @Deprecated
  public static ItemContactSectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemContactSectionBinding)bind(component, view, R.layout.item_contact_section);
  }
}
