/*
 * Connects a ShareViewModel to the fragment_share views by tracking twelve observable fields, one
 * bit each in mDirtyFlags. The constructors map the inflated views into a twelve-slot array, hand
 * them to FragmentShareBinding and call invalidateAll for a first full pass. After that, setVm or
 * a change reported through onFieldChange sets bits and asks for a rebind. executeBindings then
 * takes and clears the bits under the lock, rereads only the observables whose bits are set and
 * re-registers for their changes. It then writes enabled state, visibility and the mail text to
 * the five share rows and the action title.
 */
package de.pelraro.android.mailapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public class FragmentShareBindingImpl extends FragmentShareBinding  {

    /**
     * No included layouts are mapped, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds the view IDs that mapBindings looks up for views without binding expressions, each
     * placed at the array slot given here; slots 0 to 6 are filled from the views' binding tags
     * instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_title, 7);
        sViewsWithIds.put(R.id.rv_background_wrapper, 8);
        sViewsWithIds.put(R.id.rv_accounts, 9);
        sViewsWithIds.put(R.id.linearLayout, 10);
        sViewsWithIds.put(R.id.btn_cancel, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the inflated tree under root and returns a twelve-slot array, slots 0 to
     * 11, with each found view at its index.
     */
    public FragmentShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The 12 passed up is the number of observable slots (0 to 11) used by updateRegistration, not
     * the array size above, though both are 12. Each cast slot lines up with a constructor
     * parameter: for example, slot 1 becomes actionTitle, slot 2 tvShareMail and slot 11
     * btnCancel.
     */
    private FragmentShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (de.pelraro.android.mailapp.utilities.MaxHeightRecyclerView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to locate the views with expressions, so
        // those tags no longer hold layout markers.
        this.actionTitle.setTag(null);
        // Slot 0 is the layout root, a ConstraintLayout, kept in a private field because the base
        // class has no public field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvShareFax.setTag(null);
        this.tvShareMail.setTag(null);
        this.tvShareOnline.setTag(null);
        this.tvSharePostcard.setTag(null);
        this.tvShareSms.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Must come last, after every view field is set, because the first pass writes to all of
        // them.
        invalidateAll();
    }

    /**
     * Assigns bit 13 (0x2000) rather than ORing it in. Every read and write mask in
     * executeBindings includes 0x2000, so the next pass rereads all twelve observables and updates
     * every view, which covers any bits set earlier.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is waiting for executeBindings to clear it; there are no
     * child bindings to consult.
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
     * Id 1 is the vm variable, the same id setVm announces through notifyPropertyChanged; other
     * ids return false and change nothing. A value with id 1 that is not a ShareViewModel fails
     * the cast, while null clears the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setVm((de.pelraro.android.mailapp.share.ShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * mVm is written before the bit is set, so the pass triggered here reads the new model. Bit 12
     * (0x1000) is in every mask, so all observables are reread from the new model. The old model's
     * observables lose their listeners when executeBindings calls updateRegistration with the new
     * ones.
     */
    public void setVm(@Nullable de.pelraro.android.mailapp.share.ShareViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Lets listeners of this binding's properties know that the vm property changed before the
        // rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings gave to updateRegistration, and each slot n
     * sets dirty bit 1 << n in its handler; for example, slot 6 (mail text) sets 0x40. A true
     * result makes the base class schedule a rebind, and slots outside 0 to 11 fall through to
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMailVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmPostcardEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmFaxVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmPostcardVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeVmOnlinestorageEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVmSmsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeVmMailText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmSelectHintVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeVmMailEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeVmOnlinestorageVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeVmSmsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeVmFaxEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, with which the observable reports a change of its whole value, marks bit
     * 0x1. Any other field id is ignored and returns false, so no rebind follows.
     */
    private boolean onChangeVmMailVisible(androidx.databinding.ObservableBoolean VmMailVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPostcardEnabled(androidx.databinding.ObservableBoolean VmPostcardEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFaxVisible(androidx.databinding.ObservableBoolean VmFaxVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPostcardVisible(androidx.databinding.ObservableBoolean VmPostcardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOnlinestorageEnabled(androidx.databinding.ObservableBoolean VmOnlinestorageEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSmsVisible(androidx.databinding.ObservableBoolean VmSmsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as the boolean handlers, but for the String field behind the mail
     * row's text. It marks bit 0x40, which only the mail text blocks in executeBindings test.
     */
    private boolean onChangeVmMailText(androidx.databinding.ObservableField<java.lang.String> VmMailText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelectHintVisible(androidx.databinding.ObservableBoolean VmSelectHintVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMailEnabled(androidx.databinding.ObservableBoolean VmMailEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOnlinestorageVisible(androidx.databinding.ObservableBoolean VmOnlinestorageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSmsEnabled(androidx.databinding.ObservableBoolean VmSmsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * The last slot, 11, marks bit 0x800 for the fax row's enabled state.
     */
    private boolean onChangeVmFaxEnabled(androidx.databinding.ObservableBoolean VmFaxEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits in one locked step means a change arriving during this pass
        // sets fresh bits and triggers another rebind instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once, so every block in this pass uses the same model even if setVm runs
        // meanwhile.
        de.pelraro.android.mailapp.share.ShareViewModel vm = mVm;
        // These defaults reach the views when vm or one of its observables is null: false for
        // every enabled and visibility value, and null for the mail text.
        boolean vmMailVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.String> vmMailText = null;
        boolean vmPostcardEnabledGet = false;
        boolean vmFaxVisibleGet = false;
        boolean vmSmsEnabledGet = false;
        androidx.databinding.ObservableBoolean vmPostcardVisible = null;
        boolean vmSelectHintVisibleGet = false;
        boolean vmSmsVisibleGet = false;
        androidx.databinding.ObservableBoolean vmMailVisible = null;
        androidx.databinding.ObservableBoolean vmMailEnabled = null;
        boolean vmMailEnabledGet = false;
        androidx.databinding.ObservableBoolean vmOnlinestorageEnabled = null;
        boolean vmOnlinestorageVisibleGet = false;
        boolean vmOnlinestorageEnabledGet = false;
        androidx.databinding.ObservableBoolean vmSmsEnabled = null;
        androidx.databinding.ObservableBoolean vmFaxVisible = null;
        boolean vmPostcardVisibleGet = false;
        androidx.databinding.ObservableBoolean vmSmsVisible = null;
        androidx.databinding.ObservableBoolean vmPostcardEnabled = null;
        boolean vmFaxEnabledGet = false;
        androidx.databinding.ObservableBoolean vmFaxEnabled = null;
        androidx.databinding.ObservableBoolean vmSelectHintVisible = null;
        androidx.databinding.ObservableBoolean vmOnlinestorageVisible = null;
        java.lang.String vmMailTextGet = null;

        // read the observables of the view model and register for their changes
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each mask is the observable's own bit plus 0x3000 (model replaced or full
            // invalidation). Example: after setVm, dirtyFlags is 0x1000, and 0x1000 & 0x3001 is
            // nonzero, so this block runs. After only a mail text change, dirtyFlags is 0x40, and
            // 0x40 & 0x3001 is zero, so mail visibility is not reread.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (vm != null) {
                        // read vm.mailVisible
                        vmMailVisible = vm.getMailVisible();
                    }
                    // Registers a listener on slot 0 for this observable, replacing any listener
                    // on an earlier one. With a null vm the observable is null, and the slot is
                    // left unregistered.
                    updateRegistration(0, vmMailVisible);

                    // A null observable keeps vmMailVisibleGet at false.
                    if (vmMailVisible != null) {
                        // read vm.mailVisible.get()
                        vmMailVisibleGet = vmMailVisible.get();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (vm != null) {
                        // read vm.postcardEnabled
                        vmPostcardEnabled = vm.getPostcardEnabled();
                    }
                    updateRegistration(1, vmPostcardEnabled);

                    if (vmPostcardEnabled != null) {
                        // read vm.postcardEnabled.get()
                        vmPostcardEnabledGet = vmPostcardEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (vm != null) {
                        // read vm.faxVisible
                        vmFaxVisible = vm.getFaxVisible();
                    }
                    updateRegistration(2, vmFaxVisible);

                    if (vmFaxVisible != null) {
                        // read vm.faxVisible.get()
                        vmFaxVisibleGet = vmFaxVisible.get();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (vm != null) {
                        // read vm.postcardVisible
                        vmPostcardVisible = vm.getPostcardVisible();
                    }
                    updateRegistration(3, vmPostcardVisible);

                    if (vmPostcardVisible != null) {
                        // read vm.postcardVisible.get()
                        vmPostcardVisibleGet = vmPostcardVisible.get();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (vm != null) {
                        // read vm.onlinestorageEnabled
                        vmOnlinestorageEnabled = vm.getOnlinestorageEnabled();
                    }
                    updateRegistration(4, vmOnlinestorageEnabled);

                    if (vmOnlinestorageEnabled != null) {
                        // read vm.onlinestorageEnabled.get()
                        vmOnlinestorageEnabledGet = vmOnlinestorageEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (vm != null) {
                        // read vm.smsVisible
                        vmSmsVisible = vm.getSmsVisible();
                    }
                    updateRegistration(5, vmSmsVisible);

                    if (vmSmsVisible != null) {
                        // read vm.smsVisible.get()
                        vmSmsVisibleGet = vmSmsVisible.get();
                    }
            }
            // This is the only block that reads a String; a null vm or a null field leaves
            // vmMailTextGet null.
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (vm != null) {
                        // read vm.mailText
                        vmMailText = vm.getMailText();
                    }
                    // Slot 6 is the one onFieldChange casts to ObservableField<String>, so the
                    // slot numbers here and there must stay in step.
                    updateRegistration(6, vmMailText);

                    if (vmMailText != null) {
                        // read vm.mailText.get()
                        vmMailTextGet = vmMailText.get();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (vm != null) {
                        // read vm.selectHintVisible
                        vmSelectHintVisible = vm.getSelectHintVisible();
                    }
                    updateRegistration(7, vmSelectHintVisible);

                    if (vmSelectHintVisible != null) {
                        // read vm.selectHintVisible.get()
                        vmSelectHintVisibleGet = vmSelectHintVisible.get();
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (vm != null) {
                        // read vm.mailEnabled
                        vmMailEnabled = vm.getMailEnabled();
                    }
                    updateRegistration(8, vmMailEnabled);

                    if (vmMailEnabled != null) {
                        // read vm.mailEnabled.get()
                        vmMailEnabledGet = vmMailEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (vm != null) {
                        // read vm.onlinestorageVisible
                        vmOnlinestorageVisible = vm.getOnlinestorageVisible();
                    }
                    updateRegistration(9, vmOnlinestorageVisible);

                    if (vmOnlinestorageVisible != null) {
                        // read vm.onlinestorageVisible.get()
                        vmOnlinestorageVisibleGet = vmOnlinestorageVisible.get();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (vm != null) {
                        // read vm.smsEnabled
                        vmSmsEnabled = vm.getSmsEnabled();
                    }
                    updateRegistration(10, vmSmsEnabled);

                    if (vmSmsEnabled != null) {
                        // read vm.smsEnabled.get()
                        vmSmsEnabledGet = vmSmsEnabled.get();
                    }
            }
            // This is the last observable, slot 11; with the twelve blocks, each bit from 0x1 to
            // 0x800 has one read and one registration.
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (vm != null) {
                        // read vm.faxEnabled
                        vmFaxEnabled = vm.getFaxEnabled();
                    }
                    updateRegistration(11, vmFaxEnabled);

                    if (vmFaxEnabled != null) {
                        // read vm.faxEnabled.get()
                        vmFaxEnabledGet = vmFaxEnabled.get();
                    }
            }
        }
        // apply the values to the views
        if ((dirtyFlags & 0x3080L) != 0) {
            // The write blocks use the same masks as the read blocks, so a view is touched only
            // when the value it shows was reread in this pass. The action title gets
            // selectHintVisible through showHide.
            de.pelraro.android.mailapp.utilities.BindingAdapters.showHide(this.actionTitle, vmSelectHintVisibleGet);
        }
        // For each share row, enabled state and visibility come from two separate observables, so
        // a row can be shown yet disabled.
        if ((dirtyFlags & 0x3800L) != 0) {
            this.tvShareFax.setEnabled(vmFaxEnabledGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            de.pelraro.android.mailapp.utilities.BindingAdapters.showHide(this.tvShareFax, vmFaxVisibleGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            this.tvShareMail.setEnabled(vmMailEnabledGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShareMail, vmMailTextGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            de.pelraro.android.mailapp.utilities.BindingAdapters.showHide(this.tvShareMail, vmMailVisibleGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            this.tvShareOnline.setEnabled(vmOnlinestorageEnabledGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            de.pelraro.android.mailapp.utilities.BindingAdapters.showHide(this.tvShareOnline, vmOnlinestorageVisibleGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            this.tvSharePostcard.setEnabled(vmPostcardEnabledGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            de.pelraro.android.mailapp.utilities.BindingAdapters.showHide(this.tvSharePostcard, vmPostcardVisibleGet);
        }
        // The SMS row follows the same pairing: smsEnabled goes to setEnabled and smsVisible goes
        // to showHide.
        if ((dirtyFlags & 0x3400L) != 0) {
            this.tvShareSms.setEnabled(vmSmsEnabledGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            de.pelraro.android.mailapp.utilities.BindingAdapters.showHide(this.tvShareSms, vmSmsVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.mailVisible
        flag 1 (0x2L): vm.postcardEnabled
        flag 2 (0x4L): vm.faxVisible
        flag 3 (0x8L): vm.postcardVisible
        flag 4 (0x10L): vm.onlinestorageEnabled
        flag 5 (0x20L): vm.smsVisible
        flag 6 (0x40L): vm.mailText
        flag 7 (0x80L): vm.selectHintVisible
        flag 8 (0x100L): vm.mailEnabled
        flag 9 (0x200L): vm.onlinestorageVisible
        flag 10 (0x400L): vm.smsEnabled
        flag 11 (0x800L): vm.faxEnabled
        flag 12 (0x1000L): vm
        flag 13 (0x2000L): null
    flag mapping end*/
}
