/*
 * Holds direct references to the eleven views with ids in the contact photo layout, including
 * preview, the RecyclerView images and three AppCompatTextView buttons. It also supplies static
 * factories that inflate or bind R.layout.fragment_contact_photo. Every field is final and
 * assigned once in the protected constructor, using views a concrete subclass has already located.
 * Each overload without a component argument passes DataBindingUtil.getDefaultComponent() to the
 * overload that takes one, and that overload calls into ViewDataBinding with the layout id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.pelraro.android.mailapp.R;

/**
 * Abstract, so instances exist only through the factories below or a subclass constructor.
 */
public abstract class FragmentContactPhotoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnMailAttachmentCamera;

  @NonNull
  public final AppCompatTextView btnMailAttachmentDevice;

  @NonNull
  public final AppCompatTextView btnMailAttachmentOnlineStorage;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout dialogToolbar;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final RecyclerView images;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDisplayNameDetails;

  /**
   * Parameters follow alphabetical field-name order, so the three btnMailAttachment views come
   * first; a subclass must pass its views in this exact sequence.
   */
  protected FragmentContactPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnMailAttachmentCamera, AppCompatTextView btnMailAttachmentDevice,
      AppCompatTextView btnMailAttachmentOnlineStorage, TextView cancel,
      ConstraintLayout dialogToolbar, CardView iconCard, RecyclerView images, ImageView preview,
      TextView save, TextView title, TextView tvDisplayNameDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMailAttachmentCamera = btnMailAttachmentCamera;
    this.btnMailAttachmentDevice = btnMailAttachmentDevice;
    this.btnMailAttachmentOnlineStorage = btnMailAttachmentOnlineStorage;
    this.cancel = cancel;
    this.dialogToolbar = dialogToolbar;
    this.iconCard = iconCard;
    this.images = images;
    this.preview = preview;
    this.save = save;
    this.title = title;
    this.tvDisplayNameDetails = tvDisplayNameDetails;
  }

  @NonNull
  public static FragmentContactPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_contact_photo, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentContactPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root only
    // provides layout parameters. The binding that inflateInternal returns already holds every
    // view field.
    return ViewDataBinding.<FragmentContactPhotoBinding>inflateInternal(inflater, R.layout.fragment_contact_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached and the caller must attach the returned
    // root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_contact_photo, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentContactPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout_ parameters on the layout's root element are not resolved
    // against any container.
    return ViewDataBinding.<FragmentContactPhotoBinding>inflateInternal(inflater, R.layout.fragment_contact_photo, null, false, component);
  }

  public static FragmentContactPhotoBinding bind(@NonNull View view) {
    // Wraps an existing view hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentContactPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Precondition: view must be the root of a fragment_contact_photo hierarchy, or the binding
    // returned for that layout id will not fit this cast.
    return (FragmentContactPhotoBinding)bind(component, view, R.layout.fragment_contact_photo);
  }
}
