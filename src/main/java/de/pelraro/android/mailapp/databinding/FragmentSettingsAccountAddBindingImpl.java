/*
 * Concrete binding for fragment_settings_account_add that also drives the binding of its included
 * login layout. mapBindings fills four slots, the constructor stores the nested LayoutLoginBinding
 * and registers it as contained, and each lifecycle call here is then forwarded to that child:
 * invalidation, pending checks, lifecycle owner and execution. A change reported by the child sets
 * bit 0x1 of mDirtyFlags so this parent rebinds too.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public class FragmentSettingsAccountAddBindingImpl extends FragmentSettingsAccountAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 root, 1 the included login binding, 2 the toolbar and 3 cancel;
        // setIncludes(0, ...) says the include named layout_login sits directly under slot 0 and
        // fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_login"},
            new int[] {1},
            new int[] {R.layout.layout_login});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_edit_accounts, 2);
        sViewsWithIds.put(R.id.cancel, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSettingsAccountAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsAccountAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding, which onFieldChange
        // later matches as localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (de.pelraro.android.mailapp.databinding.LayoutLoginBinding) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            );
        // Registers the child as contained in this binding, so rebinds it requests are handled
        // through this parent.
        setContainedBinding(this.layoutLogin);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies just above 0x1, the only mapped flag, used for layoutLogin, so the
                // word becomes non-zero while the child's own bit stays separate.
                mDirtyFlags = 0x2L;
        }
        layoutLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts too, so a caller waiting on this binding also
        // waits for the login form.
        if (layoutLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutLogin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutLogin((de.pelraro.android.mailapp.databinding.LayoutLoginBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutLogin(de.pelraro.android.mailapp.databinding.LayoutLoginBinding LayoutLogin, int fieldId) {
        switch (fieldId) {
            // change of all properties
            case 0: {
                synchronized(this) {
                        // fieldId 0 means any property of the child changed; other ids fall
                        // through and return false, leaving the flags unchanged.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clears the flags first, then runs the child's pending bindings so the login form is
        // current once this call returns.
        executeBindingsOn(layoutLogin);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutLogin
    flag mapping end*/
}
