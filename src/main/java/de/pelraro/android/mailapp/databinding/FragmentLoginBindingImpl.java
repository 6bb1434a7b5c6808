/*
 * Binds the login screen root, a ConstraintLayout at slot 0 that includes three sub-layouts stored
 * at slots 1 to 3: login, onboarding and the PIN fragment layout. Each included binding is
 * observed as a local field. A whole-object change from one of them sets bit 0, 1 or 2,
 * invalidateAll sets bit 3 and invalidates all three, and executeBindings clears the flags and
 * cascades into the login, onboarding and PIN bindings in that order. Lifecycle owner and
 * pending-binding checks are forwarded to the same three children.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.pelraro.android.mailapp.BR;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0 and its includes at 1, 2 and 3. sViewsWithIds is null because
        // no other view is picked out by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_login", "layout_onboarding", "fragment_input_pin"},
            new int[] {1, 2, 3},
            new int[] {de.pelraro.android.mailapp.R.layout.layout_login, de.pelraro.android.mailapp.R.layout.layout_onboarding, de.pelraro.android.mailapp.R.layout.fragment_input_pin});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields, one per included binding, matching the three cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (de.pelraro.android.mailapp.databinding.LayoutLoginBinding) bindings[1]
            , (de.pelraro.android.mailapp.databinding.LayoutOnboardingBinding) bindings[2]
            , (de.pelraro.android.mailapp.databinding.FragmentInputPinBinding) bindings[3]
            );
        // Registering each included binding as a child lets invalidation, rebinding and the
        // lifecycle owner reach it.
        setContainedBinding(this.layoutLogin);
        setContainedBinding(this.layoutOnboarding);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.pinLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) belongs to no child; setting it alone is enough to keep
                // hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0x8L;
        }
        layoutLogin.invalidateAll();
        layoutOnboarding.invalidateAll();
        pinLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true at the first source with pending work, checking its own flags first and
        // then login, onboarding and PIN.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutLogin.hasPendingBindings()) {
            return true;
        }
        if (layoutOnboarding.hasPendingBindings()) {
            return true;
        }
        if (pinLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared here, so any id returns true and the value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutLogin.setLifecycleOwner(lifecycleOwner);
        layoutOnboarding.setLifecycleOwner(lifecycleOwner);
        pinLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow constructor order: 0 is layoutLogin, 1 is layoutOnboarding and 2 is
        // pinLayout; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutLogin((de.pelraro.android.mailapp.databinding.LayoutLoginBinding) object, fieldId);
            case 1 :
                return onChangeLayoutOnboarding((de.pelraro.android.mailapp.databinding.LayoutOnboardingBinding) object, fieldId);
            case 2 :
                return onChangePinLayout((de.pelraro.android.mailapp.databinding.FragmentInputPinBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutLogin(de.pelraro.android.mailapp.databinding.LayoutLoginBinding LayoutLogin, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutOnboarding(de.pelraro.android.mailapp.databinding.LayoutOnboardingBinding LayoutOnboarding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePinLayout(de.pelraro.android.mailapp.databinding.FragmentInputPinBinding PinLayout, int fieldId) {
        // pinLayout is a FragmentInputPinBinding, so invalidating or binding it cascades further
        // into its own four pin_layout children.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the children bind, so a change reported while they bind marks this
            // binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutLogin);
        executeBindingsOn(layoutOnboarding);
        executeBindingsOn(pinLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutLogin
        flag 1 (0x2L): layoutOnboarding
        flag 2 (0x4L): pinLayout
        flag 3 (0x8L): null
    flag mapping end*/
}
