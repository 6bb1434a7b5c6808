/*
 * Concrete binding for the consent layout, rooted in a ScrollView. The public constructor has
 * mapBindings walk the hierarchy into an eleven-slot array. The private one casts slot 0 to the
 * root field and slots 1 to 10 into the parent fields. The dirty-flag methods only track whether a
 * rebind is pending, since nothing is bound to data.
 */
package de.pelraro.android.mailapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public class FragmentConsentBindingImpl extends FragmentConsentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow this table, not field names: R.id.btn_cancel_contract maps to 9, which is
        // why the second super argument is bindings[9].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_buy_premium, 1);
        sViewsWithIds.put(R.id.btn_login, 2);
        sViewsWithIds.put(R.id.tv_info_freemail, 3);
        sViewsWithIds.put(R.id.btn_consent, 4);
        sViewsWithIds.put(R.id.tv_info_freemail2, 5);
        sViewsWithIds.put(R.id.tv_privacy2, 6);
        sViewsWithIds.put(R.id.tv_consent2, 7);
        sViewsWithIds.put(R.id.btn_privacy, 8);
        sViewsWithIds.put(R.id.btn_cancel_contract, 9);
        sViewsWithIds.put(R.id.btn_impress, 10);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentConsentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the ten mapped ids plus slot 0 for the root ScrollView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentConsentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields, so onFieldChange has nothing to react to
        // and returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Slot 0 is the root; if the layout root were no longer a ScrollView, this cast would
        // throw.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding returns it; the root's own
        // lookup tag was cleared just before.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
