/*
 * Maps the app info fragment layout: a ScrollView root, two AppCompatTextViews and six
 * AppCompatButtons found by id. The eight views fill slots 1 to 8, and the private constructor
 * hands them to the superclass in a permuted order that follows its parameters. With no variables,
 * invalidateAll only sets flag 0x1 and requests a pass, and that pass only resets the flag. The
 * version text and button actions are not set in this class.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.pelraro.android.mailapp.R;

/**
 * Binds fragment_app_info, the version and the buttons of the legal pages. The layout has no variables.
 */
public class FragmentAppInfoBindingImpl extends FragmentAppInfoBinding  {

    /**
     * No include tags exist, so mapBindings creates no included bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The two text views take slots 1 and 2, and the six buttons take slots 3 to 8 in the
        // order listed.
        sViewsWithIds.put(R.id.app_info_version, 1);
        sViewsWithIds.put(R.id.app_info_versionnumber, 2);
        sViewsWithIds.put(R.id.btn_agb, 3);
        sViewsWithIds.put(R.id.btn_data_protection, 4);
        sViewsWithIds.put(R.id.btn_cancellation, 5);
        sViewsWithIds.put(R.id.btn_product_description, 6);
        sViewsWithIds.put(R.id.btn_impressum, 7);
        sViewsWithIds.put(R.id.btn_cancel_contract, 8);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentAppInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAppInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first three arguments follow slot order, but the buttons after them come from slots
        // 8, 5, 4, 7 and 6. For example, the fourth argument is bindings[8], the view with id
        // btn_cancel_contract.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Removes the root's mapping tag before setRootTag attaches this binding under its own
        // key.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Returns true for any id, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions, so the pass consists only of clearing the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
