/*
 * Maps the nine views of the postal-address block into a ten-slot array and hands them to the
 * abstract binding. The static table gives each id a slot in layout order, from 1 to 9, and slot 0
 * holds the root LinearLayout. The constructor then reorders the slots to match the parent's
 * alphabetical parameter list. There are no variables or expressions, so binding only sets and
 * clears a single dirty flag.
 */
package de.pelraro.android.mailapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

/**
 * Binding with no variables and no expressions. It only maps views and tracks the pending-rebind flag.
 */
public class ItemContactNewAddressBindingImpl extends ItemContactNewAddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers 1 to 9 follow the order of the ids here, and each must match the index read
        // for that view in the private constructor.
        sViewsWithIds.put(R.id.btn_address_delete, 1);
        sViewsWithIds.put(R.id.spinner_address, 2);
        sViewsWithIds.put(R.id.et_address_company_name, 3);
        sViewsWithIds.put(R.id.et_address_company_position, 4);
        sViewsWithIds.put(R.id.et_address_street, 5);
        sViewsWithIds.put(R.id.et_address_second_address, 6);
        sViewsWithIds.put(R.id.et_address_zipcode, 7);
        sViewsWithIds.put(R.id.et_address_city, 8);
        sViewsWithIds.put(R.id.et_address_country, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemContactNewAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemContactNewAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to fit the parent's parameters. For example, etAddressCity
        // takes slot 8 (et_address_city), while etAddressCompanyName, next in line, takes slot 3.
        // Changing a slot number in the table without changing its index here would put the wrong
        // field into a view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (android.widget.Spinner) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's lookup tag; setRootTag then attaches this binding to root so a later
        // bind on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; any nonzero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The block has no variables; any id is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, nothing here starts a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no edit text or spinner is written by binding, so their
            // contents stay as the user or caller left them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
