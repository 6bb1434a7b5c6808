/*
 * Gives typed access to the views of the fragment_country layout: two TextViews, an
 * IndexableListView and the ConstraintLayout toolbar. Each view is held in a final field that the
 * constructor fills once. Callers get an instance in one of two ways. The static inflate overloads
 * inflate R.layout.fragment_country, and bind wraps a view tree already inflated from that layout.
 * Both routes go through ViewDataBinding, which creates the concrete subclass.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.compose.sendPostcard.IndexableListView;

public abstract class FragmentCountryBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final IndexableListView countryList;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Subclasses pass the mapped views here in field order. _localFieldCount is forwarded to
   * ViewDataBinding and sets how many observable fields the binding can track.
   */
  protected FragmentCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, IndexableListView countryList, TextView title, ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.countryList = countryList;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCountryBinding>inflateInternal(inflater, R.layout.fragment_country, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is detached and the
   * caller must add it to a container.
   */
  @NonNull
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCountryBinding>inflateInternal(inflater, R.layout.fragment_country, null, false, component);
  }

  /**
   * The view must be the root of a fragment_country hierarchy. The result is the generic
   * ViewDataBinding for that layout id, cast to this type.
   */
  public static FragmentCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCountryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCountryBinding)bind(component, view, R.layout.fragment_country);
  }
}
