/*
 * Binds the mail detail screen's views to a MailDetailViewModel. setVm stores the model and marks
 * it dirty, and the model's observable fields report their own changes through onFieldChange;
 * executeBindings later reads each dirty value and pushes it into the views. The state these paths
 * share is the long mDirtyFlags, with one bit per observed value plus one bit for "model replaced"
 * and one for "full refresh", guarded by synchronized(this). The constructor maps the already
 * inflated view tree into a 45-slot array, links six nested address-row bindings as children and
 * requests a first full bind. Clicks on the details button come back through
 * _internalCallbackOnClick to whichever model is current at click time.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.mails.maildetails.MailDetailViewModel;

/**
 * Implements the callback Listener so the one click listener built in the constructor can call
 * back into this object with a source id. The typed view fields such as btnDetails and pgp live in
 * FragmentMailDetailBinding and are filled by the super call in the private constructor.
 */
public class FragmentMailDetailBindingImpl extends FragmentMailDetailBinding implements de.pelraro.android.mailapp.generated.callback.OnClickListener.Listener {

    /**
     * Describes which slots of the binding array host included layouts. It is sized for 45 slots,
     * the same count passed to mapBindings, so every index used below (0 to 44) fits.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(45);
        // Slot 1 hosts two included layouts, a titled address row and a plain one, whose bindings
        // are placed in slots 13 and 14. Slots 2 and 3 repeat the same pair into 15/16 and 17/18,
        // and the constructor reads these back as mboundView1/11, 2/21 and 3/31.
        sIncludes.setIncludes(1, 
            new String[] {"item_mail_detail_adress_w_title", "item_mail_detail_adress"},
            new int[] {13, 14},
            new int[] {de.pelraro.android.mailapp.R.layout.item_mail_detail_adress_w_title,
                de.pelraro.android.mailapp.R.layout.item_mail_detail_adress});
        sIncludes.setIncludes(2, 
            new String[] {"item_mail_detail_adress_w_title", "item_mail_detail_adress"},
            new int[] {15, 16},
            new int[] {de.pelraro.android.mailapp.R.layout.item_mail_detail_adress_w_title,
                de.pelraro.android.mailapp.R.layout.item_mail_detail_adress});
        sIncludes.setIncludes(3, 
            new String[] {"item_mail_detail_adress_w_title", "item_mail_detail_adress"},
            new int[] {17, 18},
            new int[] {de.pelraro.android.mailapp.R.layout.item_mail_detail_adress_w_title,
                de.pelraro.android.mailapp.R.layout.item_mail_detail_adress});
        // Maps view resource ids to the fixed slots 19 to 44. None of these views is touched in
        // executeBindings; their slots only supply references to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.details_toolbar, 19);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.toolbar_title, 20);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.toolbar_subtitle, 21);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.detail_layout, 22);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.divider_vertical, 23);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.icon_card, 24);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.iv_mail_icon, 25);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.tv_von, 26);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.tv_date, 27);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.divider, 28);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.pgpProgressBar, 29);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.pgp_divider, 30);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.attachment_scroller, 31);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.ll_attachments, 32);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.attachment_divider, 33);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.tv_mail_subject, 34);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.mail_detail, 35);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.noMailSelected, 36);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.divider2, 37);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.layout_mail_actions, 38);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.flag_mail, 39);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.move_mail, 40);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.delete_mail, 41);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.answer_mail, 42);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.print, 43);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.mailLoadingProgressLayout, 44);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The six child bindings are kept so that invalidation, pending checks, the lifecycle owner
     * and execution can be forwarded to them. Names pair by host slot: 1, 2 and 3 hold the titled
     * row, and 11, 21 and 31 hold the plain row of the same host.
     */
    @NonNull
    private final de.pelraro.android.mailapp.databinding.ItemMailDetailAdressWTitleBinding mboundView1;
    /**
     * The layout in slot 10, whose visibility follows vm.pgpLoadingVisible in executeBindings.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    @NonNull
    private final de.pelraro.android.mailapp.databinding.ItemMailDetailAdressBinding mboundView11;
    @NonNull
    private final de.pelraro.android.mailapp.databinding.ItemMailDetailAdressWTitleBinding mboundView2;
    @NonNull
    private final de.pelraro.android.mailapp.databinding.ItemMailDetailAdressBinding mboundView21;
    @NonNull
    private final de.pelraro.android.mailapp.databinding.ItemMailDetailAdressWTitleBinding mboundView3;
    @NonNull
    private final de.pelraro.android.mailapp.databinding.ItemMailDetailAdressBinding mboundView31;
    /**
     * Built once in the constructor and attached to btnDetails only when the full-refresh bit
     * 0x2000 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the existing root view tree and returns a 45-element array whose slots
     * match sIncludes and sViewsWithIds. The private constructor then casts each slot to its view
     * or binding type.
     */
    public FragmentMailDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FragmentMailDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed to the base class is the number of observable slots this binding
        // registers. It matches the updateRegistration ids 0 to 11 in executeBindings and the
        // twelve cases of onFieldChange. The views that follow are in the superclass's parameter
        // order, and each is cast from its own slot.
        super(bindingComponent, root, 12
            , (android.widget.ImageView) bindings[42]
            , (android.view.View) bindings[33]
            , (android.widget.HorizontalScrollView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[23]
            , (android.widget.ImageView) bindings[39]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
            , (android.webkit.WebView) bindings[35]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.TextView) bindings[36]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[30]
            , (android.widget.ProgressBar) bindings[29]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            );
        // Each view that receives a binding expression has its tag cleared once it has been found.
        // The marker the mapping step used to locate it therefore does not stay on the view.
        this.btnDetails.setTag(null);
        this.ivPgpEncryption.setTag(null);
        this.ivPgpSignature.setTag(null);
        this.layoutTextviewAn.setTag(null);
        this.layoutTextviewBcc.setTag(null);
        this.layoutTextviewCc.setTag(null);
        // Slot 0 is the root ConstraintLayout of the fragment layout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.pelraro.android.mailapp.databinding.ItemMailDetailAdressWTitleBinding) bindings[13];
        // Links the child binding to this one as its container. All six child fields must be
        // assigned before the invalidateAll call at the end, which calls into each of them.
        setContainedBinding(this.mboundView1);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (de.pelraro.android.mailapp.databinding.ItemMailDetailAdressBinding) bindings[14];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (de.pelraro.android.mailapp.databinding.ItemMailDetailAdressWTitleBinding) bindings[15];
        setContainedBinding(this.mboundView2);
        this.mboundView21 = (de.pelraro.android.mailapp.databinding.ItemMailDetailAdressBinding) bindings[16];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (de.pelraro.android.mailapp.databinding.ItemMailDetailAdressWTitleBinding) bindings[17];
        setContainedBinding(this.mboundView3);
        this.mboundView31 = (de.pelraro.android.mailapp.databinding.ItemMailDetailAdressBinding) bindings[18];
        setContainedBinding(this.mboundView31);
        this.pgp.setTag(null);
        this.tvPgpStatusEncryption.setTag(null);
        this.tvPgpStatusSignature.setTag(null);
        this.tvShowEmbeddedImages.setTag(null);
        this.tvShowExternalImages.setTag(null);
        // Associates this binding with the root view so that it can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback1 = new de.pelraro.android.mailapp.generated.callback.OnClickListener(this, 1);
        // mCallback1 is created before this call because the first pass of executeBindings
        // attaches it to btnDetails. This call also replaces the all-ones initial value of
        // mDirtyFlags with the full-refresh bit.
        invalidateAll();
    }

    /**
     * Marks everything for refresh, in this binding and in its six children, then schedules a
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2000 is set, but every group mask in executeBindings contains 0x2000
                // (for example 0x3001 & 0x2000 != 0). So all twelve values are reread, every bound
                // view is rewritten and the click listener is attached. Plain assignment discards
                // any single-value bits already pending, since the full refresh covers them
                // anyway.
                mDirtyFlags = 0x2000L;
        }
        // Children are invalidated too so their own rows refresh. requestRebind then schedules
        // this binding's executeBindings, which runs the children after the parent views.
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        mboundView2.invalidateAll();
        mboundView21.invalidateAll();
        mboundView3.invalidateAll();
        mboundView31.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding or any of its six children has changes not yet applied. Its own
     * flags are checked first under the lock, then the children are checked in a fixed order
     * outside it, and the method returns at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted, and it is routed to setVm. Any other id returns false, which
     * tells the caller the variable does not belong to this layout. A non-MailDetailViewModel
     * value passed for id 1 fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setVm((MailDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the model sets flag 12 (0x1000). Every group mask contains 0x1000, so the next
     * pass rereads all twelve observables from the new model and moves each registration onto
     * them. A null model leaves every read value at its default false or null: texts are cleared,
     * drawables removed and showHide receives false. 0x2000 is not set, so the click listener is
     * not reattached, and it does not need to be because the click handler reads mVm when the
     * click happens.
     */
    @Override
    public void setVm(@Nullable MailDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that variable 1 changed, then schedules the pass that
        // applies the new model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Hands the same lifecycle owner to all six child bindings so that they and the parent observe
     * under one owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot number that executeBindings gave to updateRegistration for that
     * observable. Each case casts the object back to the type registered in that slot, and its
     * handler sets bit 1 << localFieldId; for example slot 6 (ccVisible) sets 0x40. A true result
     * makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowExternalImagesButtonVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmShowHeaderDetails((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmPgpLoadingVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmPgpStatusEncryptionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmPgpEncryptionDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeVmPgpStatusSignatureText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmCcVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeVmPgpHeaderVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeVmBccVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeVmShowEmbeddedImagesButtonVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeVmToVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeVmPgpSignatureDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        // Slots outside 0 to 11 are never registered, so they report no change.
        return false;
    }
    /**
     * A change reported for BR._all sets 0x1, which the 0x3001 group turns into the visibility of
     * tvShowExternalImages. A change reported under any other field id returns false and leaves
     * the flags untouched; the same rule holds in every handler below.
     */
    private boolean onChangeVmShowExternalImagesButtonVisible(androidx.databinding.ObservableBoolean VmShowExternalImagesButtonVisible, int fieldId) {
        if (fieldId == de.pelraro.android.mailapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which drives the label of btnDetails through the 0x3002 group.
     */
    private boolean onChangeVmShowHeaderDetails(androidx.databinding.ObservableBoolean VmShowHeaderDetails, int fieldId) {
        if (fieldId == de.pelraro.android.mailapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which drives the visibility of the slot-10 layout (mboundView10) through the
     * 0x3004 group.
     */
    private boolean onChangeVmPgpLoadingVisible(androidx.databinding.ObservableBoolean VmPgpLoadingVisible, int fieldId) {
        if (fieldId == de.pelraro.android.mailapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which feeds the text of tvPgpStatusEncryption through the 0x3008 group.
     */
    private boolean onChangeVmPgpStatusEncryptionText(androidx.databinding.ObservableField<java.lang.String> VmPgpStatusEncryptionText, int fieldId) {
        if (fieldId == de.pelraro.android.mailapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which feeds the drawable of ivPgpEncryption through the 0x3010 group.
     */
    private boolean onChangeVmPgpEncryptionDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> VmPgpEncryptionDrawable, int fieldId) {
        if (fieldId == de.pelraro.android.mailapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, which feeds the text of tvPgpStatusSignature through the 0x3020 group.
     */
    private boolean onChangeVmPgpStatusSignatureText(androidx.databinding.ObservableField<java.lang.String> VmPgpStatusSignatureText, int fieldId) {
        if (fieldId == de.pelraro.android.mailapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, which drives the visibility of layoutTextviewCc through the 0x3040 group.
     */
    private boolean onChangeVmCcVisible(androidx.databinding.ObservableBoolean VmCcVisible, int fieldId) {
        if (fieldId == de.pelraro.android.mailapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80, which drives the visibility of the pgp view through the 0x3080 group.
     */
    private boolean onChangeVmPgpHeaderVisible(androidx.databinding.ObservableBoolean VmPgpHeaderVisible, int fieldId) {
        if (fieldId == de.pelraro.android.mailapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100, which drives the visibility of layoutTextviewBcc through the 0x3100 group.
     */
    private boolean onChangeVmBccVisible(androidx.databinding.ObservableBoolean VmBccVisible, int fieldId) {
        if (fieldId == de.pelraro.android.mailapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x200, which drives the visibility of tvShowEmbeddedImages through the 0x3200 group.
     */
    private boolean onChangeVmShowEmbeddedImagesButtonVisible(androidx.databinding.ObservableBoolean VmShowEmbeddedImagesButtonVisible, int fieldId) {
        if (fieldId == de.pelraro.android.mailapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x400, which drives the visibility of layoutTextviewAn through the 0x3400 group.
     */
    private boolean onChangeVmToVisible(androidx.databinding.ObservableBoolean VmToVisible, int fieldId) {
        if (fieldId == de.pelraro.android.mailapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x800, which feeds the drawable of ivPgpSignature through the 0x3800 group.
     */
    private boolean onChangeVmPgpSignatureDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> VmPgpSignatureDrawable, int fieldId) {
        if (fieldId == de.pelraro.android.mailapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. It first reads every dirty value from the model and re-registers its
     * observables, then writes only the affected views. The six child bindings are executed last.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives while this
        // pass runs sets a fresh bit in mDirtyFlags and is applied by the next pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at false or null. Whatever is not read in this pass, because of a
        // null model or a null observable, reaches the views as false or null.
        boolean vmToVisibleGet = false;
        android.graphics.drawable.Drawable vmPgpEncryptionDrawableGet = null;
        boolean vmPgpLoadingVisibleGet = false;
        java.lang.String vmPgpStatusEncryptionTextGet = null;
        boolean vmShowExternalImagesButtonVisibleGet = false;
        de.pelraro.android.mailapp.mails.maildetails.MailDetailViewModel vm = mVm;
        java.lang.String vmPgpStatusSignatureTextGet = null;
        java.lang.String vmShowHeaderDetailsVmBtnDetailsIn3TrueValVmBtnDetailsIn3BtnDetails4re = null;
        boolean vmPgpHeaderVisibleGet = false;
        android.graphics.drawable.Drawable vmPgpSignatureDrawableGet = null;
        boolean vmCcVisibleGet = false;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> vmPgpEncryptionDrawable = null;
        boolean vmBccVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.String> vmPgpStatusEncryptionText = null;
        boolean vmShowEmbeddedImagesButtonVisibleGet = false;
        androidx.databinding.ObservableBoolean vmToVisible = null;
        androidx.databinding.ObservableBoolean vmShowExternalImagesButtonVisible = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> vmPgpSignatureDrawable = null;
        androidx.databinding.ObservableBoolean vmCcVisible = null;
        androidx.databinding.ObservableBoolean vmShowEmbeddedImagesButtonVisible = null;
        androidx.databinding.ObservableBoolean vmPgpLoadingVisible = null;
        androidx.databinding.ObservableField<java.lang.String> vmPgpStatusSignatureText = null;
        boolean vmShowHeaderDetailsGet = false;
        androidx.databinding.ObservableBoolean vmPgpHeaderVisible = null;
        androidx.databinding.ObservableBoolean vmBccVisible = null;
        androidx.databinding.ObservableBoolean vmShowHeaderDetails = null;

        // 0x3fff covers bits 0 to 13. If none of them is set, the read phase is skipped, and every
        // mask in the apply phase below lies inside this range, so no view is written either.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each group mask is the group's own bit plus 0x1000 (model replaced) plus 0x2000
            // (full refresh). For example, 0x3001 fires for a showExternalImagesButtonVisible
            // change, for setVm or for invalidateAll.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (vm != null) {
                        // read vm.showExternalImagesButtonVisible
                        vmShowExternalImagesButtonVisible = vm.getShowExternalImagesButtonVisible();
                    }
                    // Points listener slot 0 at the observable just read, or clears the slot when
                    // it is null, so the next change on it arrives as onFieldChange case 0.
                    // Registering before reading means a change made right after the read still
                    // reports.
                    updateRegistration(0, vmShowExternalImagesButtonVisible);


                    if (vmShowExternalImagesButtonVisible != null) {
                        // read vm.showExternalImagesButtonVisible.get()
                        vmShowExternalImagesButtonVisibleGet = vmShowExternalImagesButtonVisible.get();
                    }
            }
            // The Cc row group: bit 0x40 plus the model and full-refresh bits.
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (vm != null) {
                        // read vm.ccVisible
                        vmCcVisible = vm.getCcVisible();
                    }
                    updateRegistration(6, vmCcVisible);


                    if (vmCcVisible != null) {
                        // read vm.ccVisible.get()
                        vmCcVisibleGet = vmCcVisible.get();
                    }
            }
            // The Bcc row group: bit 0x100, registered in slot 8.
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (vm != null) {
                        // read vm.bccVisible
                        vmBccVisible = vm.getBccVisible();
                    }
                    updateRegistration(8, vmBccVisible);


                    if (vmBccVisible != null) {
                        // read vm.bccVisible.get()
                        vmBccVisibleGet = vmBccVisible.get();
                    }
            }
            // The embedded-images button group: bit 0x200, registered in slot 9.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (vm != null) {
                        // read vm.showEmbeddedImagesButtonVisible
                        vmShowEmbeddedImagesButtonVisible = vm.getShowEmbeddedImagesButtonVisible();
                    }
                    updateRegistration(9, vmShowEmbeddedImagesButtonVisible);


                    if (vmShowEmbeddedImagesButtonVisible != null) {
                        // read vm.showEmbeddedImagesButtonVisible.get()
                        vmShowEmbeddedImagesButtonVisibleGet = vmShowEmbeddedImagesButtonVisible.get();
                    }
            }
            // Besides reading the flag, this group picks the details button label from btnDetails'
            // resources. A true value chooses read_mail_details_hide and false chooses
            // read_mail_details_show. With a null model the value stays false, so the show label
            // is used.
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (vm != null) {
                        // read vm.showHeaderDetails
                        vmShowHeaderDetails = vm.getShowHeaderDetails();
                    }
                    updateRegistration(1, vmShowHeaderDetails);


                    if (vmShowHeaderDetails != null) {
                        // read vm.showHeaderDetails.get()
                        vmShowHeaderDetailsGet = vmShowHeaderDetails.get();
                    }
                if((dirtyFlags & 0x3002L) != 0) {
                    if(vmShowHeaderDetailsGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read vm.showHeaderDetails ? @string/read_mail_details_hide : @string/read_mail_details_show
                    vmShowHeaderDetailsVmBtnDetailsIn3TrueValVmBtnDetailsIn3BtnDetails4re = ((vmShowHeaderDetailsGet) ? (btnDetails.getResources().getString(R.string.read_mail_details_hide)) : (btnDetails.getResources().getString(R.string.read_mail_details_show)));
            }
            // The To row group: bit 0x400, registered in slot 10.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (vm != null) {
                        // read vm.toVisible
                        vmToVisible = vm.getToVisible();
                    }
                    updateRegistration(10, vmToVisible);


                    if (vmToVisible != null) {
                        // read vm.toVisible.get()
                        vmToVisibleGet = vmToVisible.get();
                    }
            }
            // The PGP loading group: bit 0x4, registered in slot 2.
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (vm != null) {
                        // read vm.pgpLoadingVisible
                        vmPgpLoadingVisible = vm.getPgpLoadingVisible();
                    }
                    updateRegistration(2, vmPgpLoadingVisible);


                    if (vmPgpLoadingVisible != null) {
                        // read vm.pgpLoadingVisible.get()
                        vmPgpLoadingVisibleGet = vmPgpLoadingVisible.get();
                    }
            }
            // The PGP header group: bit 0x80, registered in slot 7.
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (vm != null) {
                        // read vm.pgpHeaderVisible
                        vmPgpHeaderVisible = vm.getPgpHeaderVisible();
                    }
                    updateRegistration(7, vmPgpHeaderVisible);


                    if (vmPgpHeaderVisible != null) {
                        // read vm.pgpHeaderVisible.get()
                        vmPgpHeaderVisibleGet = vmPgpHeaderVisible.get();
                    }
            }
            // The encryption status text group: a null observable or a null value leaves the text
            // null.
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (vm != null) {
                        // read vm.pgpStatusEncryptionText
                        vmPgpStatusEncryptionText = vm.getPgpStatusEncryptionText();
                    }
                    updateRegistration(3, vmPgpStatusEncryptionText);


                    if (vmPgpStatusEncryptionText != null) {
                        // read vm.pgpStatusEncryptionText.get()
                        vmPgpStatusEncryptionTextGet = vmPgpStatusEncryptionText.get();
                    }
            }
            // The signature status text group: bit 0x20, registered in slot 5.
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (vm != null) {
                        // read vm.pgpStatusSignatureText
                        vmPgpStatusSignatureText = vm.getPgpStatusSignatureText();
                    }
                    updateRegistration(5, vmPgpStatusSignatureText);


                    if (vmPgpStatusSignatureText != null) {
                        // read vm.pgpStatusSignatureText.get()
                        vmPgpStatusSignatureTextGet = vmPgpStatusSignatureText.get();
                    }
            }
            // The encryption icon group. A null drawable is passed on as is, and
            // ImageView.setImageDrawable(null) removes the current image.
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (vm != null) {
                        // read vm.pgpEncryptionDrawable
                        vmPgpEncryptionDrawable = vm.getPgpEncryptionDrawable();
                    }
                    updateRegistration(4, vmPgpEncryptionDrawable);


                    if (vmPgpEncryptionDrawable != null) {
                        // read vm.pgpEncryptionDrawable.get()
                        vmPgpEncryptionDrawableGet = vmPgpEncryptionDrawable.get();
                    }
            }
            // The signature icon group: bit 0x800, registered in slot 11.
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (vm != null) {
                        // read vm.pgpSignatureDrawable
                        vmPgpSignatureDrawable = vm.getPgpSignatureDrawable();
                    }
                    updateRegistration(11, vmPgpSignatureDrawable);


                    if (vmPgpSignatureDrawable != null) {
                        // read vm.pgpSignatureDrawable.get()
                        vmPgpSignatureDrawableGet = vmPgpSignatureDrawable.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {

            // The listener is attached only on a full refresh, so setVm never needs to touch it.
            // It always calls back into this object, which reads the model at click time.
            this.btnDetails.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // The label is written only when its own group fired, so a change to another
            // observable leaves the button text alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDetails, vmShowHeaderDetailsVmBtnDetailsIn3TrueValVmBtnDetailsIn3BtnDetails4re);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            // Receives the value read in the 0x3010 group, or null if that group did not fire this
            // pass; the surrounding check keeps that null from reaching the view.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivPgpEncryption, vmPgpEncryptionDrawableGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivPgpSignature, vmPgpSignatureDrawableGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            // Passes the view and the boolean to the project's showHide adapter. The To row
            // follows vm.toVisible, and the rows below follow their own flags the same way.
            de.pelraro.android.mailapp.utilities.BindingAdapters.showHide(this.layoutTextviewAn, vmToVisibleGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            de.pelraro.android.mailapp.utilities.BindingAdapters.showHide(this.layoutTextviewBcc, vmBccVisibleGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            de.pelraro.android.mailapp.utilities.BindingAdapters.showHide(this.layoutTextviewCc, vmCcVisibleGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // The slot-10 layout follows vm.pgpLoadingVisible.
            de.pelraro.android.mailapp.utilities.BindingAdapters.showHide(this.mboundView10, vmPgpLoadingVisibleGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // The pgp view follows vm.pgpHeaderVisible.
            de.pelraro.android.mailapp.utilities.BindingAdapters.showHide(this.pgp, vmPgpHeaderVisibleGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // Each status text is written only when its own observable, the model or the
            // full-refresh bit changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPgpStatusEncryption, vmPgpStatusEncryptionTextGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPgpStatusSignature, vmPgpStatusSignatureTextGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            de.pelraro.android.mailapp.utilities.BindingAdapters.showHide(this.tvShowEmbeddedImages, vmShowEmbeddedImagesButtonVisibleGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // Reads the same 0x3001 mask as the read phase, so the value written here is always
            // the one just computed.
            de.pelraro.android.mailapp.utilities.BindingAdapters.showHide(this.tvShowExternalImages, vmShowExternalImagesButtonVisibleGet);
        }
        // Children run after this binding's own views, each applying its own pending changes. This
        // order matches invalidateAll, which marks them dirty together with the parent.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView31);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        de.pelraro.android.mailapp.mails.maildetails.MailDetailViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // mVm is copied once into a local so the null check and the call use the same reference
        // even if setVm replaces the model in between. sourceId is not checked because only
        // callback id 1 exists. With no model set, the click does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onDetailsButtonClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.showExternalImagesButtonVisible
        flag 1 (0x2L): vm.showHeaderDetails
        flag 2 (0x4L): vm.pgpLoadingVisible
        flag 3 (0x8L): vm.pgpStatusEncryptionText
        flag 4 (0x10L): vm.pgpEncryptionDrawable
        flag 5 (0x20L): vm.pgpStatusSignatureText
        flag 6 (0x40L): vm.ccVisible
        flag 7 (0x80L): vm.pgpHeaderVisible
        flag 8 (0x100L): vm.bccVisible
        flag 9 (0x200L): vm.showEmbeddedImagesButtonVisible
        flag 10 (0x400L): vm.toVisible
        flag 11 (0x800L): vm.pgpSignatureDrawable
        flag 12 (0x1000L): vm
        flag 13 (0x2000L): null
        flag 14 (0x4000L): vm.showHeaderDetails ? @string/read_mail_details_hide : @string/read_mail_details_show
        flag 15 (0x8000L): vm.showHeaderDetails ? @string/read_mail_details_hide : @string/read_mail_details_show
    flag mapping end*/
}
