/*
 * Binding for the SMS/MMS layout with no bound expressions. All thirteen views are found by id or
 * as the root, no observable fields are registered, and executeBindings only clears the dirty
 * flags. setVm stores the view model for getVm but sets no flag and requests no rebind, so calling
 * it never changes what the views show.
 */
package de.pelraro.android.mailapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.compose.sendSms.NewSmsViewModel;

public class FragmentNewSmsMmsBindingImpl extends FragmentNewSmsMmsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 12 are found by resource id; slot 0 is the root, taken from the root view
        // passed to the constructor.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.send, 4);
        sViewsWithIds.put(R.id.credits_reload_layout, 5);
        sViewsWithIds.put(R.id.sms_available, 6);
        sViewsWithIds.put(R.id.sms_price, 7);
        sViewsWithIds.put(R.id.new_sms_mms_receivers, 8);
        sViewsWithIds.put(R.id.new_sms_mms_sender, 9);
        sViewsWithIds.put(R.id.sms_scrolltext_area_layout, 10);
        sViewsWithIds.put(R.id.new_sms_mms_text, 11);
        sViewsWithIds.put(R.id.sms_num_chars_pages, 12);
    }

    public FragmentNewSmsMmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentNewSmsMmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable slots, so updateRegistration is never used and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (de.pelraro.android.mailapp.compose.BubbleTextView) bindings[8]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clears the root's lookup tag once it has been captured as scrollView.
        this.scrollView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class sets; no flag is defined for vm.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the only variable id accepted; any other returns false.
        if (1 == variableId) {
            setVm((NewSmsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable NewSmsViewModel Vm) {
        // Only stores the reference: no dirty bit, notifyPropertyChanged or requestRebind follows.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views depend on variables, so a rebind just marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
