/*
 * Holds a typed reference to the contact bubble layout's single TextView, tokenName, and offers
 * static ways to create it. The inflate overloads without a component fall back to
 * DataBindingUtil's default and end in inflateInternal with the contact_bubble layout id. The bind
 * methods wrap a view that was already inflated from that layout. A concrete subclass passes the
 * resolved TextView through the protected constructor.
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

public abstract class ContactBubbleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tokenName;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; tokenName must already be
   * resolved from the bubble's view tree.
   */
  protected ContactBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tokenName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tokenName = tokenName;
  }

  @NonNull
  public static ContactBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the global default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // If attachToRoot is true, the bubble is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ContactBubbleBinding>inflateInternal(inflater, R.layout.contact_bubble, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ContactBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the bubble comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<ContactBubbleBinding>inflateInternal(inflater, R.layout.contact_bubble, null, false, bindingComponent);
  }

  public static ContactBubbleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactBubbleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view should be the root of a contact_bubble layout, because the result is cast to this
    // type.
    return (ContactBubbleBinding)bind(bindingComponent, view, R.layout.contact_bubble);
  }
}
