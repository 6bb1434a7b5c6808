/*
 * Gives typed access to the views of the new-mail screen and to the NewMailViewModel bound to it.
 * Each view field is filled once by the constructor from the slot array built by the implementing
 * subclass and never reassigned, so the references stay valid for the binding's life. The view
 * model lives in mVm: the subclass's setVm writes it and getVm reads it. The static inflate and
 * bind methods all route to the fragment_new_mail layout, either inflating a fresh tree or
 * wrapping a view that already exists.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.compose.BubbleTextView;
import de.pelraro.android.mailapp.compose.sendMail.NewMailViewModel;
import de.pelraro.android.mailapp.utilities.MyScrollView;

public abstract class FragmentNewMailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addContactBcc;

  @NonNull
  public final ImageView addContactCc;

  @NonNull
  public final ImageView addContactTo;

  @NonNull
  public final HorizontalScrollView attachmentScroller;

  @NonNull
  public final View bccDivider;

  @NonNull
  public final LinearLayout bccLayout;

  @NonNull
  public final ImageView btnAttachment;

  /**
   * Its visibility follows Vm.attachmentCountVisible through BindingAdapters.showHide in the
   * implementation's executeBindings.
   */
  @NonNull
  public final TextView btnAttachmentCount;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CheckBox cbEncryptContent;

  @NonNull
  public final CheckBox cbSignContent;

  @NonNull
  public final View ccDivider;

  @NonNull
  public final LinearLayout ccLayout;

  @NonNull
  public final LinearLayoutCompat llAttachments;

  @NonNull
  public final RelativeLayout llPgpContainer;

  @NonNull
  public final BubbleTextView newMailBcc;

  @NonNull
  public final BubbleTextView newMailCc;

  /**
   * Two-way bound to Vm.from: the binding pushes the value in, and a selection listener writes the
   * chosen value back.
   */
  @NonNull
  public final AppCompatSpinner newMailFrom;

  @NonNull
  public final LinearLayout newMailFromLayout;

  @NonNull
  public final TextView newMailFromTitle;

  /**
   * Two-way bound to Vm.subject: the binding sets the text, and a text watcher copies edits back.
   */
  @NonNull
  public final EditText newMailSubject;

  @NonNull
  public final AppCompatEditText newMailText;

  @NonNull
  public final BubbleTextView newMailTo;

  @NonNull
  public final MyScrollView scrollview;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * May be null, both before setVm is called and after setVm(null); readers must check before
   * dereferencing.
   */
  @Bindable
  protected NewMailViewModel mVm;

  /**
   * Arguments must come in the same order as the fields, because the subclass passes casts of its
   * bindings array positionally. _localFieldCount is the number of observables the subclass
   * watches, which is 3 in FragmentNewMailBindingImpl.
   */
  protected FragmentNewMailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addContactBcc, ImageView addContactCc, ImageView addContactTo,
      HorizontalScrollView attachmentScroller, View bccDivider, LinearLayout bccLayout,
      ImageView btnAttachment, TextView btnAttachmentCount, TextView cancel,
      CheckBox cbEncryptContent, CheckBox cbSignContent, View ccDivider, LinearLayout ccLayout,
      LinearLayoutCompat llAttachments, RelativeLayout llPgpContainer, BubbleTextView newMailBcc,
      BubbleTextView newMailCc, AppCompatSpinner newMailFrom, LinearLayout newMailFromLayout,
      TextView newMailFromTitle, EditText newMailSubject, AppCompatEditText newMailText,
      BubbleTextView newMailTo, MyScrollView scrollview, TextView send, TextView title,
      ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addContactBcc = addContactBcc;
    this.addContactCc = addContactCc;
    this.addContactTo = addContactTo;
    this.attachmentScroller = attachmentScroller;
    this.bccDivider = bccDivider;
    this.bccLayout = bccLayout;
    this.btnAttachment = btnAttachment;
    this.btnAttachmentCount = btnAttachmentCount;
    this.cancel = cancel;
    this.cbEncryptContent = cbEncryptContent;
    this.cbSignContent = cbSignContent;
    this.ccDivider = ccDivider;
    this.ccLayout = ccLayout;
    this.llAttachments = llAttachments;
    this.llPgpContainer = llPgpContainer;
    this.newMailBcc = newMailBcc;
    this.newMailCc = newMailCc;
    this.newMailFrom = newMailFrom;
    this.newMailFromLayout = newMailFromLayout;
    this.newMailFromTitle = newMailFromTitle;
    this.newMailSubject = newMailSubject;
    this.newMailText = newMailText;
    this.newMailTo = newMailTo;
    this.scrollview = scrollview;
    this.send = send;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the model, marks every view-model-dependent binding dirty and
   * requests a rebind, so the views update on the next binding pass rather than inside this call.
   */
  public abstract void setVm(@Nullable NewMailViewModel vm);

  @Nullable
  public NewMailViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated tree is added to
   * root.
   */
  @NonNull
  public static FragmentNewMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the ViewDataBinding returned for fragment_new_mail to this type.
   */
  @Deprecated
  @NonNull
  public static FragmentNewMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentNewMailBinding)ViewDataBinding.<FragmentNewMailBinding>inflateInternal(inflater, R.layout.fragment_new_mail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, as the overload at the component variant passes
   * null and false.
   */
  @NonNull
  public static FragmentNewMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentNewMailBinding)ViewDataBinding.<FragmentNewMailBinding>inflateInternal(inflater, R.layout.fragment_new_mail, null, false, component);
  }

  /**
   * For a view that was already inflated from fragment_new_mail, creates or looks up its binding
   * instead of inflating again.
   */
  public static FragmentNewMailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewMailBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id and casts the result.
    return (FragmentNewMailBinding)bind(component, view, R.layout.fragment_new_mail);
  }
}
