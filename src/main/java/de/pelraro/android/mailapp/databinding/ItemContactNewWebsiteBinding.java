/*
 * Binding holder for the item_contact_new_website row, keeping final references to its delete
 * icon, link text field, kind spinner and enclosing LinearLayout. Static factories either inflate
 * that layout or wrap a view that already shows it. Every path ends in a ViewDataBinding helper
 * keyed by R.layout.item_contact_new_website, which builds the concrete subclass and passes these
 * views to the constructor. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class ItemContactNewWebsiteBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnWebsiteDelete;

  @NonNull
  public final AppCompatEditText etWebsiteLink;

  @NonNull
  public final LinearLayout llWebsite;

  @NonNull
  public final Spinner spinnerWebsiteKind;

  /**
   * Only a subclass calls this, after it has located the four views; _localFieldCount tells the
   * base class how many observable fields to watch.
   */
  protected ItemContactNewWebsiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnWebsiteDelete, AppCompatEditText etWebsiteLink,
      LinearLayout llWebsite, Spinner spinnerWebsiteKind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWebsiteDelete = btnWebsiteDelete;
    this.etWebsiteLink = etWebsiteLink;
    this.llWebsite = llWebsite;
    this.spinnerWebsiteKind = spinnerWebsiteKind;
  }

  /**
   * A non-null root supplies layout parameters for the inflated row; attachToRoot decides whether
   * the row is also added to it.
   */
  @NonNull
  public static ItemContactNewWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContactNewWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactNewWebsiteBinding>inflateInternal(inflater, R.layout.item_contact_new_website, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactNewWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContactNewWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<ItemContactNewWebsiteBinding>inflateInternal(inflater, R.layout.item_contact_new_website, null, false, component);
  }

  public static ItemContactNewWebsiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactNewWebsiteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemContactNewWebsiteBinding)bind(component, view, R.layout.item_contact_new_website);
  }
}
