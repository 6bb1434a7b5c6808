/*
 * Connects the postcard photo screen's views to the parent's fields and accepts one variable, vm,
 * through setVariable or setVm. The flag map at the end lists two dirty bits. The only writers are
 * invalidateAll, which sets bit 1, and executeBindings, which zeroes everything; storing vm
 * touches no bit.
 */
package de.pelraro.android.mailapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.compose.sendPostcard.NewPostcardViewModel;

/**
 * Photo side of the postcard. vm is stored, but no expression reads it.
 */
public class FragmentNewPostcardStep1BindingImpl extends FragmentNewPostcardStep1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three ids take slots 1 to 3 after the root at slot 0, which gives the count of 4
        // passed to mapBindings.
        sViewsWithIds.put(R.id.pick_foto, 1);
        sViewsWithIds.put(R.id.iv_postcard_image_preview, 2);
        sViewsWithIds.put(R.id.btn_postcard_flip, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentNewPostcardStep1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNewPostcardStep1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent order is flip button, preview, pick label, so the slots are read as 3, 2, 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 (0x2), the entry the flag map lists as null, and leaves the vm bit
                // 0x1 clear.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted and passed to setVm. The cast throws ClassCastException for a
        // value of another type, and any other id makes the method return false.
        if (1 == variableId) {
            setVm((NewPostcardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable NewPostcardViewModel Vm) {
        // Stores the model without setting a dirty bit or calling requestRebind, so this call does
        // not refresh the views.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears both bits at once; there is no expression that reads vm to evaluate first.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
