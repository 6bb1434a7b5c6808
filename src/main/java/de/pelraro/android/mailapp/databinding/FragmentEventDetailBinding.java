/*
 * Holds typed references to the fragment_event_detail views: twelve TextViews and the LinearLayout
 * llWiederholung. Each sits in a final field that the protected constructor assigns once.
 * Instances come from the static inflate overloads, which inflate R.layout.fragment_event_detail
 * through ViewDataBinding, or from bind on a view tree already inflated from that layout. The
 * overloads without a component argument fill in DataBindingUtil's default component and forward
 * to the deprecated ones.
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

public abstract class FragmentEventDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView deleteEvent;

  @NonNull
  public final TextView eventAllDay;

  @NonNull
  public final TextView eventEnde;

  @NonNull
  public final TextView eventEndeWiederholung;

  @NonNull
  public final TextView eventErinnerung;

  @NonNull
  public final TextView eventKalender;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView eventNotiz;

  @NonNull
  public final TextView eventOrt;

  @NonNull
  public final TextView eventShowAs;

  @NonNull
  public final TextView eventStart;

  @NonNull
  public final TextView eventWiederholen;

  @NonNull
  public final LinearLayout llWiederholung;

  /**
   * Parameters arrive in alphabetical field order, not layout order. A subclass must hand each
   * array slot to the matching parameter. All twelve TextViews share one type, so a swapped slot
   * still compiles and puts text in the wrong view.
   */
  protected FragmentEventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deleteEvent, TextView eventAllDay, TextView eventEnde,
      TextView eventEndeWiederholung, TextView eventErinnerung, TextView eventKalender,
      TextView eventName, TextView eventNotiz, TextView eventOrt, TextView eventShowAs,
      TextView eventStart, TextView eventWiederholen, LinearLayout llWiederholung) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteEvent = deleteEvent;
    this.eventAllDay = eventAllDay;
    this.eventEnde = eventEnde;
    this.eventEndeWiederholung = eventEndeWiederholung;
    this.eventErinnerung = eventErinnerung;
    this.eventKalender = eventKalender;
    this.eventName = eventName;
    this.eventNotiz = eventNotiz;
    this.eventOrt = eventOrt;
    this.eventShowAs = eventShowAs;
    this.eventStart = eventStart;
    this.eventWiederholen = eventWiederholen;
    this.llWiederholung = llWiederholung;
  }

  /**
   * With attachToRoot true, the inflated root is added to root. With false, root is only used to
   * resolve the layout's parameters.
   */
  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventDetailBinding>inflateInternal(inflater, R.layout.fragment_event_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is returned detached.
   */
  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEventDetailBinding>inflateInternal(inflater, R.layout.fragment_event_detail, null, false, component);
  }

  /**
   * Wraps a view hierarchy already inflated from fragment_event_detail instead of inflating a new
   * one. The generic binding for that layout id is cast to this type.
   */
  public static FragmentEventDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEventDetailBinding)bind(component, view, R.layout.fragment_event_detail);
  }
}
