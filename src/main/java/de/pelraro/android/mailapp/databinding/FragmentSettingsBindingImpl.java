/*
 * Finds 23 views under a ScrollView root and passes them to the parent binding as
 * LinearLayoutCompat rows, AppCompatTextView labels and plain View dividers. The public
 * constructor has mapBindings fill a 24-slot array, using sViewsWithIds to give each ID its slot.
 * The private constructor casts those slots in the superclass's argument order. invalidateAll
 * marks the binding dirty and requests a rebind. executeBindings only clears mDirtyFlags again,
 * since no data is bound.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.pelraro.android.mailapp.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // IDs map to slots 1 through 23 in the order listed; slot 0 is the root.
        sViewsWithIds.put(R.id.btn_account, 1);
        sViewsWithIds.put(R.id.tv_account, 2);
        sViewsWithIds.put(R.id.btn_mail_display, 3);
        sViewsWithIds.put(R.id.btn_appearance, 4);
        sViewsWithIds.put(R.id.tv_design_value, 5);
        sViewsWithIds.put(R.id.btn_signature, 6);
        sViewsWithIds.put(R.id.btn_push, 7);
        sViewsWithIds.put(R.id.btn_account_info, 8);
        sViewsWithIds.put(R.id.premium_divider, 9);
        sViewsWithIds.put(R.id.btn_premium, 10);
        sViewsWithIds.put(R.id.premium, 11);
        sViewsWithIds.put(R.id.btn_list_appearance, 12);
        sViewsWithIds.put(R.id.tv_list_appearance_value, 13);
        sViewsWithIds.put(R.id.btn_mail_preview, 14);
        sViewsWithIds.put(R.id.tv_email_max_lines_value, 15);
        sViewsWithIds.put(R.id.btn_pin_protection, 16);
        sViewsWithIds.put(R.id.btn_crypto, 17);
        sViewsWithIds.put(R.id.btn_feedback, 18);
        sViewsWithIds.put(R.id.btn_info, 19);
        sViewsWithIds.put(R.id.privacy_divider, 20);
        sViewsWithIds.put(R.id.btn_privacy, 21);
        sViewsWithIds.put(R.id.debug_divider, 22);
        sViewsWithIds.put(R.id.btn_debug, 23);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root plus 23 mapped views. This count must grow along with the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not the slot numbers. For example,
        // btn_account (slot 1) comes first and btn_account_info (slot 8) second. The dividers in
        // slots 9, 20 and 22 are passed as plain View. If a layout element's type differs from its
        // cast, construction throws.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.view.View) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // mboundView0 holds the root in slot 0. Its tag is cleared before setRootTag links the
        // root view to this binding.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass during construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a rebind as pending; 0x1 is the only bit set here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after construction or invalidateAll until executeBindings has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports true whatever variableId is passed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no change asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty flag under the lock; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
