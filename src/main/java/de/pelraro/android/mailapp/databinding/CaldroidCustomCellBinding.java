/*
 * Holds typed references to a calendar cell's outer LinearLayout (customCell), a marker
 * LinearLayout and a TextView (tv1), and offers static factories. The inflate overloads without a
 * component fall back to DataBindingUtil's default component and end in inflateInternal with the
 * caldroid_custom_cell layout id. The bind methods wrap a view already inflated from that layout.
 * The concrete subclass passes the resolved views through the protected constructor.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class CaldroidCustomCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout customCell;

  @NonNull
  public final LinearLayout marker;

  @NonNull
  public final TextView tv1;

  /**
   * The three view arguments must come from the caldroid_custom_cell hierarchy, in the order
   * customCell, marker, tv1.
   */
  protected CaldroidCustomCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout customCell, LinearLayout marker, TextView tv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customCell = customCell;
    this.marker = marker;
    this.tv1 = tv1;
  }

  @NonNull
  public static CaldroidCustomCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload using the global default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CaldroidCustomCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // If attachToRoot is true, the inflated cell is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<CaldroidCustomCellBinding>inflateInternal(inflater, R.layout.caldroid_custom_cell, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CaldroidCustomCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CaldroidCustomCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the cell comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<CaldroidCustomCellBinding>inflateInternal(inflater, R.layout.caldroid_custom_cell, null, false, bindingComponent);
  }

  public static CaldroidCustomCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CaldroidCustomCellBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view is the root of a caldroid_custom_cell layout.
    return (CaldroidCustomCellBinding)bind(bindingComponent, view, R.layout.caldroid_custom_cell);
  }
}
