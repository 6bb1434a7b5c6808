/*
 * Gives typed access to the views of the widget layout so callers avoid repeated ID lookups. Both
 * inflate overloads expand R.layout.layout_widget, optionally attach it to a parent, and pass the
 * root to bind. bind looks up all eleven child views by ID and throws as soon as one is absent.
 * The constructor is private, so bind is the only way to get an instance. bind casts the root to
 * FrameLayout, so the layout's top element must be one. Every field is final and set once, and the
 * binding keeps no other state.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.pelraro.android.mailapp.R;

public final class LayoutWidgetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers cannot swap the root a binding
   * refers to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutButtonsSmall;

  @NonNull
  public final TextView widgetButton;

  @NonNull
  public final TextView widgetButton1;

  @NonNull
  public final TextView widgetButtonCalendar;

  @NonNull
  public final TextView widgetButtonNewMail;

  @NonNull
  public final TextView widgetButtonNewMail1;

  @NonNull
  public final TextView widgetButtonOnlineStorage;

  @NonNull
  public final TextView widgetError;

  @NonNull
  public final ListView widgetList;

  /**
   * Called only from bind after every lookup has returned non-null, so each public field is
   * guaranteed to hold a view.
   */
  private LayoutWidgetBinding(@NonNull FrameLayout rootView, @NonNull TextView account,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutButtonsSmall,
      @NonNull TextView widgetButton, @NonNull TextView widgetButton1,
      @NonNull TextView widgetButtonCalendar, @NonNull TextView widgetButtonNewMail,
      @NonNull TextView widgetButtonNewMail1, @NonNull TextView widgetButtonOnlineStorage,
      @NonNull TextView widgetError, @NonNull ListView widgetList) {
    this.rootView = rootView;
    this.account = account;
    this.layoutButtons = layoutButtons;
    this.layoutButtonsSmall = layoutButtonsSmall;
    this.widgetButton = widgetButton;
    this.widgetButton1 = widgetButton1;
    this.widgetButtonCalendar = widgetButtonCalendar;
    this.widgetButtonNewMail = widgetButtonNewMail;
    this.widgetButtonNewMail1 = widgetButtonNewMail1;
    this.widgetButtonOnlineStorage = widgetButtonOnlineStorage;
    this.widgetError = widgetError;
    this.widgetList = widgetList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the parent's layout params are not applied to the
    // inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater returns the parent rather
    // than the inflated view when attaching. Doing so here would hand bind the wrong root.
    View root = inflater.inflate(R.layout.layout_widget, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so the error path after the labeled block can name the view
    // that was missing.
    int id;
    // Any failed lookup breaks out of this block, which skips the return and falls through to the
    // throw below.
    missingId: {
      id = R.id.account;
      // Searches under rootView for the ID and yields null when nothing matches, rather than
      // throwing.
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_buttons_small;
      LinearLayout layoutButtonsSmall = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonsSmall == null) {
        break missingId;
      }

      id = R.id.widget_button;
      TextView widgetButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetButton == null) {
        break missingId;
      }

      id = R.id.widget_button1;
      TextView widgetButton1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetButton1 == null) {
        break missingId;
      }

      id = R.id.widget_button_calendar;
      TextView widgetButtonCalendar = ViewBindings.findChildViewById(rootView, id);
      if (widgetButtonCalendar == null) {
        break missingId;
      }

      id = R.id.widget_button_new_mail;
      TextView widgetButtonNewMail = ViewBindings.findChildViewById(rootView, id);
      if (widgetButtonNewMail == null) {
        break missingId;
      }

      id = R.id.widget_button_new_mail1;
      TextView widgetButtonNewMail1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetButtonNewMail1 == null) {
        break missingId;
      }

      id = R.id.widget_button_online_storage;
      TextView widgetButtonOnlineStorage = ViewBindings.findChildViewById(rootView, id);
      if (widgetButtonOnlineStorage == null) {
        break missingId;
      }

      id = R.id.widget_error;
      TextView widgetError = ViewBindings.findChildViewById(rootView, id);
      if (widgetError == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if several views are missing, only the first one in
      // this sequence is reported.
      id = R.id.widget_list;
      ListView widgetList = ViewBindings.findChildViewById(rootView, id);
      if (widgetList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new LayoutWidgetBinding((FrameLayout) rootView, account, layoutButtons,
          layoutButtonsSmall, widgetButton, widgetButton1, widgetButtonCalendar, widgetButtonNewMail,
          widgetButtonNewMail1, widgetButtonOnlineStorage, widgetError, widgetList);
    }
    // Turns the numeric ID into its resource name for the message. For example, a missing
    // widget_error view is reported by name rather than as an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
