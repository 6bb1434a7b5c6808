/*
 * Concrete binding for fragment_new_fax that only locates views and evaluates no expressions. It
 * maps seventeen ids to slots 1 to 17 of an 18-slot array, with the root ScrollView in slot 0, and
 * passes them to the base constructor. No observables are registered, so onFieldChange always
 * reports no change. setVm only stores the model, and executeBindings only clears the flags set by
 * invalidateAll.
 */
package de.pelraro.android.mailapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.compose.BubbleTextView;
import de.pelraro.android.mailapp.compose.sendFax.NewFaxViewModel;

public class FragmentNewFaxBindingImpl extends FragmentNewFaxBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is left for the root ScrollView, the one view found by tag rather than by id.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.send, 4);
        sViewsWithIds.put(R.id.credits_reload_layout, 5);
        sViewsWithIds.put(R.id.fax_available, 6);
        sViewsWithIds.put(R.id.fax_price, 7);
        sViewsWithIds.put(R.id.new_fax_receivers, 8);
        sViewsWithIds.put(R.id.fax_von, 9);
        sViewsWithIds.put(R.id.new_fax_sender, 10);
        sViewsWithIds.put(R.id.btn_attachment, 11);
        sViewsWithIds.put(R.id.fax_scrolltext_area_layout, 12);
        sViewsWithIds.put(R.id.new_fax_text, 13);
        sViewsWithIds.put(R.id.fax_image_layout, 14);
        sViewsWithIds.put(R.id.fax_preview_progress, 15);
        sViewsWithIds.put(R.id.new_fax_image, 16);
        sViewsWithIds.put(R.id.fax_pdf_fileName, 17);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public FragmentNewFaxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 18 slots: the root plus the seventeen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentNewFaxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since nothing in this binding registers a listener.
        super(bindingComponent, root, 0, (ImageView) bindings[11], (TextView) bindings[2], (LinearLayout) bindings[5],
                (TextView) bindings[6], (FrameLayout) bindings[14], (TextView) bindings[17], (ProgressBar) bindings[15],
                (TextView) bindings[7], (LinearLayout) bindings[12], (TextView) bindings[9], (ImageView) bindings[16],
                (BubbleTextView) bindings[8], (TextView) bindings[10], (AppCompatEditText) bindings[13],
                (TextView) bindings[4], (TextView) bindings[3], (ConstraintLayout) bindings[1]);
        this.mboundView0 = (ScrollView) bindings[0];
        // Only the root carries a binding tag to clear; every other view was found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the refresh bit so hasPendingBindings reports true until the first executeBindings
        // clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit in this binding's flag map.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between an invalidateAll and the executeBindings that follows it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1, the view model, is accepted; any other id returns false.
        if (1 == variableId) {
            setVm((NewFaxViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable NewFaxViewModel Vm) {
        // No dirty bit is set and no rebind is requested, because executeBindings reads nothing
        // from the model.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so no change can require a rebind.
        return false;
    }

    // Execute bindings
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags is the whole pass.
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
