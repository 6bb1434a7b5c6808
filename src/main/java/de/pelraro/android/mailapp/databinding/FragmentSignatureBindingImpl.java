/*
 * Keeps the signature settings screen and a SignatureViewModel in step in both directions. Model
 * to view: setVm and the observable callbacks reached through onFieldChange set bits in
 * mDirtyFlags, and executeBindings reads only the observables whose bits are set, re-registers
 * them and pushes their values into the radio buttons, three ImageViews and the text field. View
 * to model: a radio button becoming checked reaches _internalCallbackOnCheckedChanged, which calls
 * setNone, setForAll or setForMain, while text edits are copied into the model's signature field.
 * mDirtyFlags is only touched under synchronized(this), and the listeners are installed only on
 * the full pass that invalidateAll starts.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.generated.callback.OnCheckedChangeListener;

public class FragmentSignatureBindingImpl extends FragmentSignatureBinding implements de.pelraro.android.mailapp.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no expression get fixed slots 8 to 10 in the bindings array; slots
     * 0 to 7 hold the bound views that the private constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.div1, 8);
        sViewsWithIds.put(R.id.div2, 9);
        sViewsWithIds.put(R.id.div3, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * These three ImageViews have no id; each is handed to BindingAdapters.showHide together with
     * one of the none, forAll and forMain flags.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;
    // listeners
    private final CompoundButton.OnCheckedChangeListener mCallback4;
    /**
     * Final and created once in the constructor, so the same listener instances are the ones
     * installed on every full pass.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback2;
    private final CompoundButton.OnCheckedChangeListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener settingsSignatureTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reached through the text watcher installed in executeBindings; it reads the field's
        // current text and writes it into mVm.signature.
        @Override
        public void onChange() {
            // Inverse of vm.signature.get()
            //         is vm.signature.set((String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(settingsSignatureText);
            // localize variables for thread safety
            // vm.signature != null
            boolean vmSignatureJavaLangObjectNull = false;
            // vm.signature
            androidx.databinding.ObservableField<java.lang.String> vmSignature = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            de.pelraro.android.mailapp.settings.SignatureViewModel vm = mVm;

            // When mVm or its signature field is null, the typed text is dropped and the model is
            // left untouched.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmSignature = vm.signature;

                vmSignatureJavaLangObjectNull = (vmSignature) != (null);
                if (vmSignatureJavaLangObjectNull) {

                    // Setting the field fires onChangeVmSignature, which sets dirty bit 0x8, so
                    // the next pass hands this same string back to setText.
                    vmSignature.set(callbackArg_0);
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    // Field id decimals for listened fields.
    private static final int sVmSignatureVisibleCallbackId = 0;
    private static final int sVmForMainCallbackId = 1;
    private static final int sVmNoneCallbackId = 2;
    private static final int sVmSignatureCallbackId = 3;
    private static final int sVmForAllCallbackId = 4;

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.signatureVisible
        flag 1 (0x2L): vm.forMain
        flag 2 (0x4L): vm.none
        flag 3 (0x8L): vm.signature
        flag 4 (0x10L): vm.forAll
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills an 11-slot array from root, with slots 0 to 7 for the bound views and 8 to
     * 10 for the ids in sViewsWithIds.
     */
    public FragmentSignatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSignatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, ids 0 to 4, for the observables registered in executeBindings; the
        // casts follow the slot layout: 1 none, 3 forAll, 5 forMain, 7 the text field, 8 to 10
        // div1 to div3.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            );
        // Each bound view's tag is cleared once it is held in a field, and setRootTag below ties
        // the root view to this binding.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.settingsSignatureForAll.setTag(null);
        this.settingsSignatureForMain.setTag(null);
        this.settingsSignatureNone.setTag(null);
        this.settingsSignatureText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnCheckedChangeListener(this, 3);
        mCallback2 = new OnCheckedChangeListener(this, 1);
        mCallback3 = new OnCheckedChangeListener(this, 2);
        // mDirtyFlags starts at -1L; invalidateAll narrows it to 0x40, which still makes the first
        // pass read every field and install the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough for a full pass because every mask tested in
                // executeBindings (0x61, 0x62, 0x64, 0x68, 0x70 and 0x40) contains it.
                mDirtyFlags = 0x40L;
        }
        // The pass is scheduled by requestRebind rather than run here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one handled; for any other id nothing is stored and false
        // tells the caller the id was not bound.
        if (1 == variableId) {
            // A value of another type makes this cast throw ClassCastException.
            setVm((de.pelraro.android.mailapp.settings.SignatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable de.pelraro.android.mailapp.settings.SignatureViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x20 is in every field mask but not in 0x40, so a new model makes the next pass
            // re-read all five observables without re-installing the listeners.
            mDirtyFlags |= 0x20L;
        }
        // Same id as the one handled in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so each case's cast matches the
        // observable registered in that slot; an unknown slot returns false.
        switch (localFieldId) {
            case sVmSignatureVisibleCallbackId :
                return onChangeVmSignatureVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case sVmForMainCallbackId :
                return onChangeVmForMain((androidx.databinding.ObservableBoolean) object, fieldId);
            case sVmNoneCallbackId :
                return onChangeVmNone((androidx.databinding.ObservableBoolean) object, fieldId);
            case sVmSignatureCallbackId :
                return onChangeVmSignature((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case sVmForAllCallbackId :
                return onChangeVmForAll((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSignatureVisible(androidx.databinding.ObservableBoolean VmSignatureVisible, int fieldId) {
        // Only fieldId 0, a change to the whole observable, sets a dirty bit; any other id returns
        // false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmForMain(androidx.databinding.ObservableBoolean VmForMain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNone(androidx.databinding.ObservableBoolean VmNone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSignature(androidx.databinding.ObservableField<java.lang.String> VmSignature, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmForAll(androidx.databinding.ObservableBoolean VmForAll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change arriving during this pass
        // sets a fresh bit and brings another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmForAllGet = false;
        boolean vmNoneGet = false;
        java.lang.String vmSignatureGet = null;
        boolean vmForMainGet = false;
        androidx.databinding.ObservableBoolean vmSignatureVisible = null;
        androidx.databinding.ObservableField<java.lang.String> vmSignature = null;
        boolean vmSignatureVisibleGet = false;
        androidx.databinding.ObservableBoolean vmForAll = null;
        androidx.databinding.ObservableBoolean vmNone = null;
        androidx.databinding.ObservableBoolean vmForMain = null;
        de.pelraro.android.mailapp.settings.SignatureViewModel vm = mVm;

        // Each block tests its own bit plus 0x20 and 0x40. Example: a change to forMain sets only
        // 0x2, so just the 0x62 blocks run, reading forMain and updating mboundView6 and
        // settingsSignatureForMain.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        // read vm.signatureVisible
                        vmSignatureVisible = vm.signatureVisible;
                    }
                    // Slot 0 is pointed at the observable just read, or at null when mVm is null,
                    // so later changes to a replaced model's field are no longer reported.
                    updateRegistration(0, vmSignatureVisible);


                    // A missing model or field leaves the default false, which is what showHide
                    // then receives.
                    if (vmSignatureVisible != null) {
                        // read vm.signatureVisible.get()
                        vmSignatureVisibleGet = vmSignatureVisible.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        // read vm.forMain
                        vmForMain = vm.forMain;
                    }
                    updateRegistration(1, vmForMain);


                    if (vmForMain != null) {
                        // read vm.forMain.get()
                        vmForMainGet = vmForMain.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.none
                        vmNone = vm.none;
                    }
                    updateRegistration(2, vmNone);


                    if (vmNone != null) {
                        // read vm.none.get()
                        vmNoneGet = vmNone.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.signature
                        vmSignature = vm.signature;
                    }
                    updateRegistration(3, vmSignature);


                    // With no model or field, vmSignatureGet stays null and that null is what
                    // setText receives.
                    if (vmSignature != null) {
                        // read vm.signature.get()
                        vmSignatureGet = vmSignature.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (vm != null) {
                        // read vm.forAll
                        vmForAll = vm.forAll;
                    }
                    updateRegistration(4, vmForAll);


                    if (vmForAll != null) {
                        // read vm.forAll.get()
                        vmForAllGet = vmForAll.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {

            // The same none flag drives both mboundView2 and the checked state of
            // settingsSignatureNone; mboundView4 pairs with forAll and mboundView6 with forMain
            // below.
            de.pelraro.android.mailapp.utilities.BindingAdapters.showHide(this.mboundView2, vmNoneGet);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.settingsSignatureNone, vmNoneGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            de.pelraro.android.mailapp.utilities.BindingAdapters.showHide(this.mboundView4, vmForAllGet);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.settingsSignatureForAll, vmForAllGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            de.pelraro.android.mailapp.utilities.BindingAdapters.showHide(this.mboundView6, vmForMainGet);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.settingsSignatureForMain, vmForMainGet);
        }
        // Listeners are installed only when bit 0x40 is set, that is on the pass after
        // construction or invalidateAll; later passes leave them in place.
        if ((dirtyFlags & 0x40L) != 0) {

            // No inverse listener is passed, so a button's checked state reaches the model only
            // through its own callback and the source id it carries.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.settingsSignatureForAll, mCallback3, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.settingsSignatureForMain, mCallback4, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.settingsSignatureNone, mCallback2, (androidx.databinding.InverseBindingListener)null);
            // The last argument hooks edits of the text field to
            // settingsSignatureTextandroidTextAttrChanged, the path from view to mVm.signature.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingsSignatureText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, settingsSignatureTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Runs after a change to signature or to the model, including right after the inverse
            // listener wrote the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsSignatureText, vmSignatureGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // signatureVisible is passed to showHide for the text field itself.
            de.pelraro.android.mailapp.utilities.BindingAdapters.showHide(this.settingsSignatureText, vmSignatureVisibleGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // vm
        de.pelraro.android.mailapp.settings.SignatureViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = (vm) != (null);

        // only a button becoming checked changes the selection
        switch(sourceId) {
            // Source id 1 comes from mCallback2 on settingsSignatureNone, 2 from mCallback3 on
            // settingsSignatureForAll, and 3 from mCallback4 on settingsSignatureForMain.
            case 1: {
                // A null mVm makes the event a no-op even when the button became checked.
                if (callbackArg_1 && vmJavaLangObjectNull) {
                    vm.setNone();
                }
                break;
            }
            case 2: {
                if (callbackArg_1 && vmJavaLangObjectNull) {
                    vm.setForAll();
                }
                break;
            }
            case 3: {
                if (callbackArg_1 && vmJavaLangObjectNull) {
                    vm.setForMain();
                }
                break;
            }
        }
    }
}
