/*
 * Binding holder for the item_mail row, giving direct access to twenty views. These are a
 * SwipeLayout from the com.daimajia.swipe library, the btnDelete and btnMore text views, a
 * CheckBox, the icon card and its images, the attachment, forwarded, replied and star icons with
 * their container, a separator, and the date, preview, sender and subject texts. Static factories
 * inflate R.layout.item_mail or wrap an existing view through ViewDataBinding, and the overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones. The
 * concrete subclass looks up the views and hands them to the protected constructor, and the fields
 * stay fixed afterwards.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;

import de.pelraro.android.mailapp.R;

public abstract class ItemMailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final LinearLayout bottomWraper;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final CheckBox cbSelectMail;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final ImageView ivMailIcon;

  @NonNull
  public final ImageView ivMailUnseen;

  @NonNull
  public final ConstraintLayout mailItem;

  @NonNull
  public final ImageView mailListItemIvAttachment;

  @NonNull
  public final AppCompatImageView mailListItemIvForwarded;

  @NonNull
  public final AppCompatImageView mailListItemIvReplied;

  @NonNull
  public final ImageView mailListItemIvStar;

  @NonNull
  public final LinearLayoutCompat mailStatusIcons;

  @NonNull
  public final View separator;

  /**
   * Typed as the library's SwipeLayout, so its swipe API is reachable without a cast.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMailPreview;

  @NonNull
  public final TextView tvMailSender;

  @NonNull
  public final TextView tvMailSubject;

  /**
   * Twenty parameters in alphabetical field order; several share a type (five ImageView, six
   * TextView and two AppCompatImageView), so a reordered argument still compiles but wires the
   * wrong view.
   */
  protected ItemMailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowRight, LinearLayout bottomWraper, TextView btnDelete, TextView btnMore,
      CheckBox cbSelectMail, CardView iconCard, ImageView ivMailIcon, ImageView ivMailUnseen,
      ConstraintLayout mailItem, ImageView mailListItemIvAttachment,
      AppCompatImageView mailListItemIvForwarded, AppCompatImageView mailListItemIvReplied,
      ImageView mailListItemIvStar, LinearLayoutCompat mailStatusIcons, View separator,
      SwipeLayout swipe, TextView tvDate, TextView tvMailPreview, TextView tvMailSender,
      TextView tvMailSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowRight = arrowRight;
    this.bottomWraper = bottomWraper;
    this.btnDelete = btnDelete;
    this.btnMore = btnMore;
    this.cbSelectMail = cbSelectMail;
    this.iconCard = iconCard;
    this.ivMailIcon = ivMailIcon;
    this.ivMailUnseen = ivMailUnseen;
    this.mailItem = mailItem;
    this.mailListItemIvAttachment = mailListItemIvAttachment;
    this.mailListItemIvForwarded = mailListItemIvForwarded;
    this.mailListItemIvReplied = mailListItemIvReplied;
    this.mailListItemIvStar = mailListItemIvStar;
    this.mailStatusIcons = mailStatusIcons;
    this.separator = separator;
    this.swipe = swipe;
    this.tvDate = tvDate;
    this.tvMailPreview = tvMailPreview;
    this.tvMailSender = tvMailSender;
    this.tvMailSubject = tvMailSubject;
  }

  /**
   * A non-null root provides layout parameters for the row; with attachToRoot true the row is also
   * added to it.
   */
  @NonNull
  public static ItemMailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMailBinding>inflateInternal(inflater, R.layout.item_mail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root has no container layout parameters until
    // the caller adds it.
    return ViewDataBinding.<ItemMailBinding>inflateInternal(inflater, R.layout.item_mail, null, false, component);
  }

  public static ItemMailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses a view already inflated from item_mail; the layout id selects which binding class is
   * built, so the cast depends on the view having that layout.
   */
  @Deprecated
  public static ItemMailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMailBinding)bind(component, view, R.layout.item_mail);
  }
}
