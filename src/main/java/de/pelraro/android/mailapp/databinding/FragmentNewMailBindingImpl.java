/*
 * Keeps the new-mail form and its NewMailViewModel in sync in both directions. Three observables
 * of the model (attachmentCountVisible, from, subject) are watched in local slots 0 to 2; a change
 * sets a bit in mDirtyFlags and requests a rebind, and executeBindings then rereads only the dirty
 * values and pushes them into the views. Two InverseBindingListeners carry edits back: the sender
 * spinner's selection goes into Vm.from and the subject text into Vm.subject. The constructor maps
 * the views and calls invalidateAll, so the first pass sets every value and installs the subject
 * watcher.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.compose.BubbleTextView;
import de.pelraro.android.mailapp.utilities.BindingAdapters;
import de.pelraro.android.mailapp.utilities.MyScrollView;

public class FragmentNewMailBindingImpl extends FragmentNewMailBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 4 are not listed: they hold the
     * root and the four bound views, whose tags the constructor clears once mapping is done.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.cancel, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.send, 8);
        sViewsWithIds.put(R.id.scrollview, 9);
        sViewsWithIds.put(R.id.new_mail_to, 10);
        sViewsWithIds.put(R.id.add_contact_to, 11);
        sViewsWithIds.put(R.id.cc_layout, 12);
        sViewsWithIds.put(R.id.new_mail_cc, 13);
        sViewsWithIds.put(R.id.add_contact_cc, 14);
        sViewsWithIds.put(R.id.cc_divider, 15);
        sViewsWithIds.put(R.id.bcc_layout, 16);
        sViewsWithIds.put(R.id.new_mail_bcc, 17);
        sViewsWithIds.put(R.id.add_contact_bcc, 18);
        sViewsWithIds.put(R.id.bcc_divider, 19);
        sViewsWithIds.put(R.id.new_mail_from_layout, 20);
        sViewsWithIds.put(R.id.new_mail_from_title, 21);
        sViewsWithIds.put(R.id.attachment_scroller, 22);
        sViewsWithIds.put(R.id.ll_attachments, 23);
        sViewsWithIds.put(R.id.ll_pgp_container, 24);
        sViewsWithIds.put(R.id.cb_encrypt_content, 25);
        sViewsWithIds.put(R.id.cb_sign_content, 26);
        sViewsWithIds.put(R.id.new_mail_text, 27);
    }
    /**
     * Root ConstraintLayout taken from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Passed to bindSpinnerData on each from-rebind and called when the spinner reports a new
     * selection. The value is read first; if mVm or its from field is null, the selection is
     * dropped and nothing is written.
     */
    private InverseBindingListener newMailFromselectedValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Vm.from: write the selected sender back into Vm.from
            java.lang.String callbackArg_0 = BindingAdapters.captureSelectedValue(newMailFrom);
            // localize variables for thread safety
            androidx.databinding.ObservableField<java.lang.String> from = null;
            de.pelraro.android.mailapp.compose.sendMail.NewMailViewModel Vm = mVm;
            boolean VmJavaLangObjectNull = (Vm) != (null);
            if (VmJavaLangObjectNull) {
                from = Vm.getFrom();
                if ((from) != (null)) {
                    from.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Installed as the subject field's text watcher only when bit 0x10 is set. If mVm or its
     * subject field is null, the edited text is not stored anywhere.
     */
    private InverseBindingListener newMailSubjectandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Vm.subject: write the edited subject back into Vm.subject
            java.lang.String subjectText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newMailSubject);
            // localize variables for thread safety
            androidx.databinding.ObservableField<java.lang.String> VmSubject = null;
            de.pelraro.android.mailapp.compose.sendMail.NewMailViewModel Vm = mVm;
            boolean VmJavaLangObjectNull_1 = (Vm) != (null);
            if (VmJavaLangObjectNull_1) {
                VmSubject = Vm.getSubject();
                if ((VmSubject) != (null)) {
                    VmSubject.set((java.lang.String) (subjectText));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so a pending rebind is reported even before the constructor's
     * invalidateAll replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root and fills a 28-element array, covering slots 0 to 27, the highest
     * index used in sViewsWithIds.
     */
    public FragmentNewMailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentNewMailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of watched observables and matches cases 0 to 2 in onFieldChange. The
        // casts must follow the superclass's parameter order. For example, slot 1 becomes
        // newMailFrom and slot 4 becomes btnAttachment.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.HorizontalScrollView) bindings[22]
            , (android.view.View) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.CheckBox) bindings[26]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (BubbleTextView) bindings[17]
            , (BubbleTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[1]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[27]
            , (BubbleTextView) bindings[10]
            , (MyScrollView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.btnAttachment.setTag(null);
        this.btnAttachmentCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newMailFrom.setTag(null);
        this.newMailSubject.setTag(null);
        // Tags the root with this binding so the binding can be recovered from the view later.
        setRootTag(root);
        // Must run after every field is assigned, because the binding pass it schedules
        // dereferences those views.
        invalidateAll();
    }

    /**
     * Assigns 0x10 rather than ORing it in. Bit 0x10 is part of all three masks in executeBindings
     * (0x19, 0x1a, 0x1c), and it alone selects the watcher block, so a full invalidation refreshes
     * every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; executeBindings zeroes the field when it takes its snapshot.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 1, the same id that setVm announces through notifyPropertyChanged, is recognised.
     * For any other id the method returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setVm((de.pelraro.android.mailapp.compose.sendMail.NewMailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in all three value masks, so a new model causes each observable to be reread and
     * re-registered. With null, from and subject are pushed as null, the count is hidden and the
     * margin becomes zero_dp.
     */
    public void setVm(@Nullable de.pelraro.android.mailapp.compose.sendMail.NewMailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration (0 for attachmentCountVisible, 1 for
     * from, 2 for subject). fieldId 0 means the observable's whole value changed; any other id is
     * ignored and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmAttachmentCountVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmFrom((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmSubject((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 only matches mask 0x19, so only the attachment margin and count visibility are
     * refreshed.
     */
    private boolean onChangeVmAttachmentCountVisible(androidx.databinding.ObservableBoolean VmAttachmentCountVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 only matches mask 0x1a, which reruns the spinner binding alone.
     */
    private boolean onChangeVmFrom(androidx.databinding.ObservableField<java.lang.String> VmFrom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 only matches mask 0x1c, which resets the subject text alone.
     */
    private boolean onChangeVmSubject(androidx.databinding.ObservableField<java.lang.String> VmSubject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a copy and clearing under the lock means a change that arrives during this pass
        // sets new bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float vmAttachmentCountVisibleBtnAttachmentAndroidDimenButtonAttachmentMarginTopBtnAttachmentAndroidDimenZeroDp = 0;
        java.lang.String vmFromJavaLangString = null;
        androidx.databinding.ObservableBoolean VmAttachmentCountVisible = null;
        de.pelraro.android.mailapp.compose.sendMail.NewMailViewModel Vm = mVm;
        java.lang.String vmSubjectJavaLangString = null;
        androidx.databinding.ObservableField<java.lang.String> VmFrom = null;
        boolean VmAttachmentCountVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.String> VmSubject = null;

        // 0x19 is 0x1, 0x8 and 0x10: the attachment observable, the model or a full invalidation.
        // After only a subject edit, the flags are 0x4, and 0x4 & 0x19 is 0, so this block is
        // skipped.
        if ((dirtyFlags & 0x19L) != 0) {
            // read Vm.attachmentCountVisible
            VmAttachmentCountVisible = null;
            if (Vm != null) {
                VmAttachmentCountVisible = Vm.getAttachmentCountVisible();
            }
            // Moves the slot-0 listener to the current observable and drops any earlier one, so a
            // replaced model stops triggering updates; null leaves the slot unwatched.
            updateRegistration(0, VmAttachmentCountVisible);

            if (VmAttachmentCountVisible != null) {
                // read Vm.attachmentCountVisible.get()
                VmAttachmentCountVisibleGet = VmAttachmentCountVisible.get();
            }
        if((dirtyFlags & 0x19L) != 0) {
            if(VmAttachmentCountVisibleGet) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }

            // top margin of the attachment button: button_attachment_margin_top while the count is shown, else zero_dp
            vmAttachmentCountVisibleBtnAttachmentAndroidDimenButtonAttachmentMarginTopBtnAttachmentAndroidDimenZeroDp = ((VmAttachmentCountVisibleGet) ? (btnAttachment.getResources().getDimension(R.dimen.button_attachment_margin_top)) : (btnAttachment.getResources().getDimension(R.dimen.zero_dp)));
        }
        // 0x1a is 0x2, 0x8 and 0x10: from, the model or a full invalidation.
        if ((dirtyFlags & 0x1aL) != 0) {

                // read Vm.from
                VmFrom = null;
            if (Vm != null) {
                VmFrom = Vm.getFrom();
            }
            // Re-registers slot 1 so later changes to Vm.from reach onChangeVmFrom.
            updateRegistration(1, VmFrom);

            if (VmFrom != null) {
                // read Vm.from.get()
                vmFromJavaLangString = VmFrom.get();
            }
        }
        // 0x1c is 0x4, 0x8 and 0x10: subject, the model or a full invalidation.
        if ((dirtyFlags & 0x1cL) != 0) {

                // read Vm.subject
                VmSubject = null;
            if (Vm != null) {
                VmSubject = Vm.getSubject();
            }
            // Re-registers slot 2 so later changes to Vm.subject reach onChangeVmSubject.
            updateRegistration(2, VmSubject);

            if (VmSubject != null) {
                // read Vm.subject.get()
                vmSubjectJavaLangString = VmSubject.get();
            }
        }
        // Applies the values computed above. When the observable is missing, the get value stays
        // false, so the count is hidden and the button gets the zero_dp margin.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setTopMargin(this.btnAttachment, vmAttachmentCountVisibleBtnAttachmentAndroidDimenButtonAttachmentMarginTopBtnAttachmentAndroidDimenZeroDp);
            BindingAdapters.showHide(this.btnAttachmentCount, VmAttachmentCountVisibleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Passing the listener here lets the spinner report user selections back to Vm.from.
            BindingAdapters.bindSpinnerData(this.newMailFrom, vmFromJavaLangString, newMailFromselectedValueAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newMailSubject, vmSubjectJavaLangString);
        }
        // Bit 0x10 is set only by the initial value and invalidateAll, so the watcher is attached
        // on the first pass and on later full invalidations, not on every subject change.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newMailSubject, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newMailSubjectandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Vm.attachmentCountVisible
        flag 1 (0x2L): Vm.from
        flag 2 (0x4L): Vm.subject
        flag 3 (0x8L): Vm
        flag 4 (0x10L): BuildVersionCodes
        flag 5 (0x20L): Vm.attachmentCountVisible.get() is false (zero_dp)
        flag 6 (0x40L): Vm.attachmentCountVisible.get() is true (button_attachment_margin_top)
    flag mapping end*/
}
