/*
 * Finds the views of a ScrollView-rooted layout and hands them to the parent binding as typed
 * fields, without binding any data to them. The public constructor has mapBindings walk the root
 * and fill a 22-slot array, with sViewsWithIds deciding each view's slot. The private constructor
 * then casts the slots for the superclass. Construction ends in invalidateAll, which marks the
 * binding dirty and requests a rebind. executeBindings then only clears mDirtyFlags, so
 * hasPendingBindings is true just between those calls.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.pelraro.android.mailapp.R;

public class FragmentSettingsAccountInfoBindingImpl extends FragmentSettingsAccountInfoBinding {

    /**
     * No layouts are included, so mapBindings resolves no included bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array; no ID maps to slot 0, which holds the
     * root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots run from 1 to 21, so the array needs 22 entries. Adding a view means a new entry
        // here, a larger count in the public constructor and a new argument to the superclass.
        sViewsWithIds.put(R.id.account_info_email, 1);
        sViewsWithIds.put(R.id.account_info_email_paket, 2);
        sViewsWithIds.put(R.id.account_info_customer_id, 3);
        sViewsWithIds.put(R.id.account_info_diagram_storage_mails, 4);
        sViewsWithIds.put(R.id.account_info_diagram_storage_files, 5);
        sViewsWithIds.put(R.id.account_info_diagram_storage_free, 6);
        sViewsWithIds.put(R.id.account_info_mail_storage_used, 7);
        sViewsWithIds.put(R.id.account_info_file_storage_used, 8);
        sViewsWithIds.put(R.id.account_info_storage_available, 9);
        sViewsWithIds.put(R.id.account_info_diagram_transfer_used, 10);
        sViewsWithIds.put(R.id.account_info_diagram_transfer_free, 11);
        sViewsWithIds.put(R.id.account_info_transfer_used, 12);
        sViewsWithIds.put(R.id.account_info_transfer_available, 13);
        sViewsWithIds.put(R.id.account_info_diagram_count_mails_used, 14);
        sViewsWithIds.put(R.id.account_info_diagram_count_mails_free, 15);
        sViewsWithIds.put(R.id.account_info_count_mails, 16);
        sViewsWithIds.put(R.id.account_info_count_mails_available, 17);
        sViewsWithIds.put(R.id.account_info_diagram_count_files_used, 18);
        sViewsWithIds.put(R.id.account_info_diagram_count_files_free, 19);
        sViewsWithIds.put(R.id.account_info_count_files, 20);
        sViewsWithIds.put(R.id.account_info_count_files_available, 21);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentSettingsAccountInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsAccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or construction throws
        // ClassCastException. The argument order must match the superclass constructor. A local
        // field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's plain tag is cleared once mapping is done. setRootTag then links the root
        // view to this binding so that a later lookup on that view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces one first executeBindings pass even though no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read and written under the instance lock, so an invalidation and
        // executeBindings cannot interleave their updates.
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

    /**
     * Stores nothing and returns true for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Evaluates no expressions; resetting mDirtyFlags to 0 makes hasPendingBindings return false
     * until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
