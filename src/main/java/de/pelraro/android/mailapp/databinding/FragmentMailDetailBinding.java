/*
 * Exposes every view of the mail detail screen as a final field: toolbar, action icons, sender,
 * subject and date rows, recipient rows, attachment strip, PGP status row, image toggles, the
 * WebView body and the loading and empty-state views. It also holds a bindable
 * MailDetailViewModel. The static inflate and bind factories mirror those of the other bindings
 * and resolve to R.layout.fragment_mail_detail. The model reaches the binding only through the
 * abstract setVm, which a concrete subclass supplies.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.mails.maildetails.MailDetailViewModel;

public abstract class FragmentMailDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView answerMail;

  @NonNull
  public final View attachmentDivider;

  @NonNull
  public final HorizontalScrollView attachmentScroller;

  @NonNull
  public final AppCompatTextView btnDetails;

  @NonNull
  public final ImageView deleteMail;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final Toolbar detailsToolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final ImageView flagMail;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final ImageView ivMailIcon;

  @NonNull
  public final ImageView ivPgpEncryption;

  @NonNull
  public final ImageView ivPgpSignature;

  @NonNull
  public final ConstraintLayout layoutMailActions;

  @NonNull
  public final LinearLayout layoutTextviewAn;

  @NonNull
  public final LinearLayout layoutTextviewBcc;

  @NonNull
  public final LinearLayout layoutTextviewCc;

  @NonNull
  public final LinearLayoutCompat llAttachments;

  @NonNull
  public final WebView mailDetail;

  @NonNull
  public final LinearLayout mailLoadingProgressLayout;

  @NonNull
  public final ImageView moveMail;

  @NonNull
  public final TextView noMailSelected;

  @NonNull
  public final FrameLayout pgp;

  @NonNull
  public final View pgpDivider;

  @NonNull
  public final ProgressBar pgpProgressBar;

  @NonNull
  public final ImageView print;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvMailSubject;

  @NonNull
  public final TextView tvPgpStatusEncryption;

  @NonNull
  public final TextView tvPgpStatusSignature;

  @NonNull
  public final TextView tvShowEmbeddedImages;

  @NonNull
  public final TextView tvShowExternalImages;

  @NonNull
  public final AppCompatTextView tvVon;

  /**
   * Protected and bindable so the subclass's setVm can store the model here for getVm to read.
   */
  @Bindable
  protected MailDetailViewModel mVm;

  /**
   * Parameters follow the field order. Five of them are typed plain View (the dividers) and many
   * are ImageView or TextView, so a caller passing them out of order would compile but bind the
   * wrong views.
   */
  protected FragmentMailDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView answerMail, View attachmentDivider, HorizontalScrollView attachmentScroller,
      AppCompatTextView btnDetails, ImageView deleteMail, ConstraintLayout detailLayout,
      Toolbar detailsToolbar, View divider, View divider2, View dividerVertical,
      ImageView flagMail, CardView iconCard, ImageView ivMailIcon, ImageView ivPgpEncryption,
      ImageView ivPgpSignature, ConstraintLayout layoutMailActions, LinearLayout layoutTextviewAn,
      LinearLayout layoutTextviewBcc, LinearLayout layoutTextviewCc,
      LinearLayoutCompat llAttachments, WebView mailDetail, LinearLayout mailLoadingProgressLayout,
      ImageView moveMail, TextView noMailSelected, FrameLayout pgp, View pgpDivider,
      ProgressBar pgpProgressBar, ImageView print, TextView toolbarSubtitle,
      TextView toolbarTitle, AppCompatTextView tvDate, AppCompatTextView tvMailSubject,
      TextView tvPgpStatusEncryption, TextView tvPgpStatusSignature,
      TextView tvShowEmbeddedImages, TextView tvShowExternalImages, AppCompatTextView tvVon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerMail = answerMail;
    this.attachmentDivider = attachmentDivider;
    this.attachmentScroller = attachmentScroller;
    this.btnDetails = btnDetails;
    this.deleteMail = deleteMail;
    this.detailLayout = detailLayout;
    this.detailsToolbar = detailsToolbar;
    this.divider = divider;
    this.divider2 = divider2;
    this.dividerVertical = dividerVertical;
    this.flagMail = flagMail;
    this.iconCard = iconCard;
    this.ivMailIcon = ivMailIcon;
    this.ivPgpEncryption = ivPgpEncryption;
    this.ivPgpSignature = ivPgpSignature;
    this.layoutMailActions = layoutMailActions;
    this.layoutTextviewAn = layoutTextviewAn;
    this.layoutTextviewBcc = layoutTextviewBcc;
    this.layoutTextviewCc = layoutTextviewCc;
    this.llAttachments = llAttachments;
    this.mailDetail = mailDetail;
    this.mailLoadingProgressLayout = mailLoadingProgressLayout;
    this.moveMail = moveMail;
    this.noMailSelected = noMailSelected;
    this.pgp = pgp;
    this.pgpDivider = pgpDivider;
    this.pgpProgressBar = pgpProgressBar;
    this.print = print;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
    this.tvDate = tvDate;
    this.tvMailSubject = tvMailSubject;
    this.tvPgpStatusEncryption = tvPgpStatusEncryption;
    this.tvPgpStatusSignature = tvPgpStatusSignature;
    this.tvShowEmbeddedImages = tvShowEmbeddedImages;
    this.tvShowExternalImages = tvShowExternalImages;
    this.tvVon = tvVon;
  }

  /**
   * Abstract, so a model is accepted only through a concrete subclass.
   */
  public abstract void setVm(@Nullable MailDetailViewModel vm);

  @Nullable
  public MailDetailViewModel getVm() {
    // Null until a setVm stores a model, since the constructor never assigns mVm.
    return mVm;
  }

  @NonNull
  public static FragmentMailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a root with attachToRoot false only lends layout params; the fragment view is not
    // added to root.
    return ViewDataBinding.<FragmentMailDetailBinding>inflateInternal(inflater, R.layout.fragment_mail_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMailDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated view stays unattached until the caller places it.
    return ViewDataBinding.<FragmentMailDetailBinding>inflateInternal(inflater, R.layout.fragment_mail_detail, null, false, component);
  }

  public static FragmentMailDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMailDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from fragment_mail_detail; the layout id selects which
    // binding the superclass builds.
    return (FragmentMailDetailBinding)bind(component, view, R.layout.fragment_mail_detail);
  }
}
