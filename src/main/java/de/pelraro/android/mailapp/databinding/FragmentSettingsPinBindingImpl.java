/*
 * Wraps the inflated PIN settings layout as typed fields with no data expressions: two row
 * containers, two switches and two icons under a linear layout root. mapBindings fills a
 * seven-slot array with the root in slot 0 and the six ids in slots 1 to 6. The constructor hands
 * them to the superclass in its parameter order rather than slot order. The dirty flag is the only
 * state, set by invalidateAll and cleared by executeBindings.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.pelraro.android.mailapp.R;

/**
 * Binds fragment_settings_pin, the PIN and biometric unlock switches. The layout has no variables.
 */
public class FragmentSettingsPinBindingImpl extends FragmentSettingsPinBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.settings_pin, 1);
        sViewsWithIds.put(R.id.pinSwitch, 2);
        sViewsWithIds.put(R.id.settings_fingerprint, 3);
        sViewsWithIds.put(R.id.fingerprint_icon, 4);
        sViewsWithIds.put(R.id.face_icon, 5);
        sViewsWithIds.put(R.id.fingerprintSwitch, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSettingsPinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root in 0 and the six ids in 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is face_icon (5), fingerprint_icon (4), fingerprintSwitch (6), pinSwitch (2),
        // settings_fingerprint (3), then settings_pin (1). Each cast must match the layout's view
        // type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This marks the binding dirty so a first pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable is stored, and any id reports true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so there is nothing to mark dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flag that hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until the constructor's invalidateAll sets 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
