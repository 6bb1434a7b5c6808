/*
 * Keeps the login view model's four observable fields and the layout's views in sync in both
 * directions. Pending work is a bit set in mDirtyFlags: setVm, invalidateAll and observable
 * callbacks routed through onFieldChange set bits and request a rebind; executeBindings then takes
 * and clears the bits and pushes only the affected values into the views. In the other direction,
 * text watchers installed on a full pass copy edited text from the two input fields back into
 * loginText and passwordText. Every method reads and writes mDirtyFlags inside synchronized(this).
 */
package de.pelraro.android.mailapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public class LayoutLoginBindingImpl extends LayoutLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with binding expressions are found through tags in the layout and take indices 0
        // to 4; app_icon has no expression, so it is mapped by id to index 5, giving the 6 slots
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_icon, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Cached across binding passes so that a new model only swaps the listener's target instead of
     * allocating a new listener.
     */
    @Nullable
    private OnClickListenerImpl mVmOnButtonRegisterClickedAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x20
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 local field slots are registration ids 0 to 3 for passwordText, loginText,
        // registrationButtonVisible and loginButtonEnabled, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            );
        // Clears the lookup tags once the views are found, leaving the tags free for other use.
        this.btnLogin.setTag(null);
        this.btnRegisterStart.setTag(null);
        this.edtLoginEmail.setTag(null);
        this.edtLoginPwd.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only flag 0x20; that is enough for a full first pass because every mask tested in
        // executeBindings contains 0x20, for example 0x20 & 0x31 = 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x20 is the only flag that installs the text watchers, so this forces every
                // branch of executeBindings on the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including ones added by callbacks after the last pass, means a pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the vm variable, the same id setVm reports through notifyPropertyChanged; any
        // other id returns false, signalling that the variable does not belong to this layout.
        if (1 == variableId) {
            setVm((de.pelraro.android.mailapp.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable de.pelraro.android.mailapp.login.LoginViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0x10 is in the masks 0x31, 0x32, 0x34, 0x38 and 0x30, so a new model re-reads
            // all four fields and rebinds the register listener, but the text watchers (0x20 only)
            // stay installed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; unknown slots
        // return false so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPasswordText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmLoginText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmRegistrationButtonVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmLoginButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPasswordText(androidx.databinding.ObservableField<java.lang.String> VmPasswordText, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField reports from set; returning
        // true tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoginText(androidx.databinding.ObservableField<java.lang.String> VmLoginText, int fieldId) {
        // Same rule as for the password field, marking bit 0x2 for the login text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRegistrationButtonVisible(androidx.databinding.ObservableBoolean VmRegistrationButtonVisible, int fieldId) {
        // Marks bit 0x4, which executeBindings uses to re-read the visibility flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoginButtonEnabled(androidx.databinding.ObservableBoolean VmLoginButtonEnabled, int fieldId) {
        // Marks bit 0x8, which drives only the login button's enabled state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPasswordTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPasswordText = null;
        boolean vmRegistrationButtonVisibleGet = false;
        androidx.databinding.ObservableBoolean vmRegistrationButtonVisible = null;
        androidx.databinding.ObservableBoolean vmLoginButtonEnabled = null;
        int vmPasswordTextGetLength = 0;
        boolean vmLoginButtonEnabledGet = false;
        java.lang.String vmLoginTextGet = null;
        int vmLoginTextGetLength = 0;
        androidx.databinding.ObservableField<java.lang.String> vmLoginText = null;
        boolean vmLoginTextGetLengthInt0Int00 = false;
        boolean vmPasswordTextGetLengthInt0Int0 = false;
        OnClickListenerImpl vmOnButtonRegisterClickedAndroidViewViewOnClickListener = null;
        // The model is read once so the whole pass works against one consistent model even if
        // setVm runs meanwhile.
        de.pelraro.android.mailapp.login.LoginViewModel vm = mVm;

        // 0x3f covers flags 0 to 5; the inner blocks each test their own field bit plus 0x10
        // (model) and 0x20 (full pass).
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                    if (vm != null) {
                        // read vm.passwordText
                        vmPasswordText = vm.passwordText;
                    }
                    // Registration is updated even when the field is null, so slot 0 always
                    // follows the current model's field rather than a previous model's.
                    updateRegistration(0, vmPasswordText);


                    // A missing model, field or value counts as length 0, so the bold flag is
                    // false; for example "" gives 0 and false, while "abc" gives 3 and true.
                    if (vmPasswordText != null) {
                        // read vm.passwordText.get()
                        vmPasswordTextGet = vmPasswordText.get();
                    }


                    // read vm.passwordText.get().length()
                    vmPasswordTextGetLength = vmPasswordTextGet != null ? vmPasswordTextGet.length() : 0;


                    // read vm.passwordText.get().length() > 0
                    vmPasswordTextGetLengthInt0Int0 = (vmPasswordTextGetLength) > (0);
            }
            // Mirrors the password block for loginText in registration slot 1, producing the text
            // and its non-empty flag for the email field.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (vm != null) {
                        // read vm.loginText
                        vmLoginText = vm.loginText;
                    }
                    updateRegistration(1, vmLoginText);


                    if (vmLoginText != null) {
                        // read vm.loginText.get()
                        vmLoginTextGet = vmLoginText.get();
                    }


                    // read vm.loginText.get().length()
                    vmLoginTextGetLength = vmLoginTextGet != null ? vmLoginTextGet.length() : 0;


                    // read vm.loginText.get().length() > 0
                    vmLoginTextGetLengthInt0Int00 = (vmLoginTextGetLength) > (0);
            }
            // With a null model or field the value stays false, so the adapter receives false.
            if ((dirtyFlags & 0x34L) != 0) {
                    if (vm != null) {
                        // read vm.registrationButtonVisible
                        vmRegistrationButtonVisible = vm.registrationButtonVisible;
                    }
                    updateRegistration(2, vmRegistrationButtonVisible);


                    if (vmRegistrationButtonVisible != null) {
                        // read vm.registrationButtonVisible.get()
                        vmRegistrationButtonVisibleGet = vmRegistrationButtonVisible.get();
                    }
            }
            // With a null model or field the value stays false, which leaves the login button
            // disabled.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (vm != null) {
                        // read vm.loginButtonEnabled
                        vmLoginButtonEnabled = vm.loginButtonEnabled;
                    }
                    updateRegistration(3, vmLoginButtonEnabled);


                    if (vmLoginButtonEnabled != null) {
                        // read vm.loginButtonEnabled.get()
                        vmLoginButtonEnabledGet = vmLoginButtonEnabled.get();
                    }
            }
        }
        // Runs on a new model or a full pass; with a null model the local listener stays null, so
        // the register button's click listener is cleared further down.
        if ((dirtyFlags & 0x30L) != 0) {

            if (vm != null) {
                if (mVmOnButtonRegisterClickedAndroidViewViewOnClickListener == null) {
                    mVmOnButtonRegisterClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the listener itself here because vm is known to be non-null.
                vmOnButtonRegisterClickedAndroidViewViewOnClickListener = mVmOnButtonRegisterClickedAndroidViewViewOnClickListener.setValue(vm);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Uses the 0x38 mask so the button tracks loginButtonEnabled changes without touching
            // the text fields.
            this.btnLogin.setEnabled(vmLoginButtonEnabledGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.btnRegisterStart.setOnClickListener(vmOnButtonRegisterClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Passes the boolean to the app's own setVisibility adapter for the register view.
            de.pelraro.android.mailapp.utilities.BindingAdapters.setVisibility(this.btnRegisterStart, vmRegistrationButtonVisibleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The library adapter skips setText when the contents are equal, which stops the
            // watcher's write-back from feeding back into another edit of the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtLoginEmail, vmLoginTextGet);
            de.pelraro.android.mailapp.utilities.BindingAdapters.setBold(this.edtLoginEmail, vmLoginTextGetLengthInt0Int00);
        }
        // Watchers are attached only on a full pass, since the listeners read mVm when they fire
        // and need no rebinding when the model changes.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtLoginEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtLoginEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtLoginPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtLoginPwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Same pattern as the email field, with passwordText and its non-empty flag from the
            // 0x31 block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtLoginPwd, vmPasswordTextGet);
            de.pelraro.android.mailapp.utilities.BindingAdapters.setBold(this.edtLoginPwd, vmPasswordTextGetLengthInt0Int0);
        }
    }
    // Listener Stub Implementations
    private androidx.databinding.InverseBindingListener edtLoginEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the field's current text into vm.loginText; that set comes back through
        // onChangeVmLoginText as bit 0x2, and the following setText finds equal text and leaves
        // the field alone.
        @Override
        public void onChange() {
            // Inverse of vm.loginText.get()
            //         is vm.loginText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtLoginEmail);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.loginText
            androidx.databinding.ObservableField<java.lang.String> vmLoginText = null;
            // vm.loginText != null
            boolean vmLoginTextJavaLangObjectNull = false;
            // vm
            de.pelraro.android.mailapp.login.LoginViewModel vm = mVm;

            vmJavaLangObjectNull = (vm) != (null);
            // With no model or no loginText field the edit is dropped silently.
            if (vmJavaLangObjectNull) {


                vmLoginText = vm.loginText;

                vmLoginTextJavaLangObjectNull = (vmLoginText) != (null);
                if (vmLoginTextJavaLangObjectNull) {




                    vmLoginText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back for the password field, the counterpart of the email listener, storing into
     * vm.passwordText.
     */
    private androidx.databinding.InverseBindingListener edtLoginPwdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.passwordText.get()
            //         is vm.passwordText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtLoginPwd);
            // vm.passwordText
            androidx.databinding.ObservableField<java.lang.String> vmPasswordText = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.passwordText != null
            boolean vmPasswordTextJavaLangObjectNull = false;
            // vm
            de.pelraro.android.mailapp.login.LoginViewModel vm = mVm;

            vmJavaLangObjectNull = (vm) != (null);
            // With no model or no passwordText field the edit is dropped silently.
            if (vmJavaLangObjectNull) {


                vmPasswordText = vm.passwordText;

                vmPasswordTextJavaLangObjectNull = (vmPasswordText) != (null);
                if (vmPasswordTextJavaLangObjectNull) {




                    vmPasswordText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * A static nested class keeps no reference to the binding; it only holds the model whose
     * handler it calls.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private de.pelraro.android.mailapp.login.LoginViewModel value;
        /**
         * Returning null for a null model lets the caller install no listener at all instead of
         * one that would call through null.
         */
        public OnClickListenerImpl setValue(de.pelraro.android.mailapp.login.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener was installed by executeBindings, since
            // only a non-null model produces it.
            value.onButtonRegisterClicked(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.passwordText
        flag 1 (0x2L): vm.loginText
        flag 2 (0x4L): vm.registrationButtonVisible
        flag 3 (0x8L): vm.loginButtonEnabled
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
