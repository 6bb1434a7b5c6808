/*
 * Holds direct references to the views of the contact edit layout and offers static factories that
 * inflate or bind that layout. Every field is final and set once in the protected constructor,
 * which a concrete subclass calls with views it has already located. Callers then read views such
 * as etFirstname or btnAddEmail straight off the binding instead of searching the view hierarchy.
 * Each inflate or bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the matching overload that takes one. That overload
 * hands R.layout.fragment_contact_edit to ViewDataBinding, which creates the concrete binding for
 * that layout.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.pelraro.android.mailapp.R;

/**
 * Abstract, so instances come only from the factory methods below or from a subclass constructor.
 */
public abstract class FragmentContactEditBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addPhoto;

  @NonNull
  public final LinearLayoutCompat addressLayout;

  @NonNull
  public final AppCompatButton btnAddAddress;

  @NonNull
  public final AppCompatButton btnAddDate;

  @NonNull
  public final AppCompatButton btnAddEmail;

  @NonNull
  public final AppCompatButton btnAddInstantMsgr;

  @NonNull
  public final AppCompatButton btnAddNotice;

  @NonNull
  public final AppCompatButton btnAddPhone;

  @NonNull
  public final AppCompatButton btnAddSocialNtw;

  @NonNull
  public final AppCompatButton btnAddWebsite;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayoutCompat dateLayout;

  @NonNull
  public final MaterialButton deleteContact;

  @NonNull
  public final ConstraintLayout dialogToolbar;

  @NonNull
  public final AppCompatEditText etDisplayname;

  @NonNull
  public final AppCompatEditText etFirstname;

  @NonNull
  public final AppCompatEditText etSurname;

  @NonNull
  public final AppCompatTextView etTitle;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final LinearLayoutCompat mailLayout;

  @NonNull
  public final LinearLayoutCompat messangerLayout;

  @NonNull
  public final LinearLayoutCompat noteLayout;

  @NonNull
  public final LinearLayoutCompat phoneLayout;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView save;

  @NonNull
  public final LinearLayoutCompat socialLayout;

  @NonNull
  public final LinearLayoutCompat websiteLayout;

  /**
   * Parameters follow the field order, which is alphabetical by field name rather than the order
   * of the views in the layout, so a subclass must pass its views in exactly this sequence.
   * _localFieldCount is handed to ViewDataBinding, where it sets how many observable fields the
   * binding tracks.
   */
  protected FragmentContactEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView addPhoto, LinearLayoutCompat addressLayout, AppCompatButton btnAddAddress,
      AppCompatButton btnAddDate, AppCompatButton btnAddEmail, AppCompatButton btnAddInstantMsgr,
      AppCompatButton btnAddNotice, AppCompatButton btnAddPhone, AppCompatButton btnAddSocialNtw,
      AppCompatButton btnAddWebsite, TextView cancel, LinearLayoutCompat dateLayout,
      MaterialButton deleteContact, ConstraintLayout dialogToolbar, AppCompatEditText etDisplayname,
      AppCompatEditText etFirstname, AppCompatEditText etSurname, AppCompatTextView etTitle,
      CardView iconCard, LinearLayoutCompat mailLayout, LinearLayoutCompat messangerLayout,
      LinearLayoutCompat noteLayout, LinearLayoutCompat phoneLayout, ImageView preview,
      TextView save, LinearLayoutCompat socialLayout, LinearLayoutCompat websiteLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhoto = addPhoto;
    this.addressLayout = addressLayout;
    this.btnAddAddress = btnAddAddress;
    this.btnAddDate = btnAddDate;
    this.btnAddEmail = btnAddEmail;
    this.btnAddInstantMsgr = btnAddInstantMsgr;
    this.btnAddNotice = btnAddNotice;
    this.btnAddPhone = btnAddPhone;
    this.btnAddSocialNtw = btnAddSocialNtw;
    this.btnAddWebsite = btnAddWebsite;
    this.cancel = cancel;
    this.dateLayout = dateLayout;
    this.deleteContact = deleteContact;
    this.dialogToolbar = dialogToolbar;
    this.etDisplayname = etDisplayname;
    this.etFirstname = etFirstname;
    this.etSurname = etSurname;
    this.etTitle = etTitle;
    this.iconCard = iconCard;
    this.mailLayout = mailLayout;
    this.messangerLayout = messangerLayout;
    this.noteLayout = noteLayout;
    this.phoneLayout = phoneLayout;
    this.preview = preview;
    this.save = save;
    this.socialLayout = socialLayout;
    this.websiteLayout = websiteLayout;
  }

  @NonNull
  public static FragmentContactEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_contact_edit, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentContactEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when it is false, root only
    // supplies layout parameters. inflateInternal inflates fragment_contact_edit and returns the
    // binding created for it.
    return ViewDataBinding.<FragmentContactEditBinding>inflateInternal(inflater, R.layout.fragment_contact_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the two-argument overload inflates detached and the caller must add
    // the returned root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_contact_edit, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentContactEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout_ parameters declared on the layout's root element are not
    // resolved against any container.
    return ViewDataBinding.<FragmentContactEditBinding>inflateInternal(inflater, R.layout.fragment_contact_edit, null, false, component);
  }

  public static FragmentContactEditBinding bind(@NonNull View view) {
    // Attaches a binding to a view that already exists, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentContactEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Precondition: view must be the root of a hierarchy inflated from fragment_contact_edit, so
    // that the binding the superclass returns for that layout id has this type and the cast holds.
    return (FragmentContactEditBinding)bind(component, view, R.layout.fragment_contact_edit);
  }
}
