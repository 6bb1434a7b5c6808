/*
 * Concrete binding for the drop-down item layout. Its only bound view is the root TextView, and it
 * declares no variables or observed fields, so binding reduces to dirty-flag bookkeeping. The
 * constructor maps the view, clears its tag, registers the binding on the root and marks it dirty.
 * executeBindings then clears the flag without touching any view. mDirtyFlags is read and written
 * only inside synchronized(this).
 */
package de.pelraro.android.mailapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SpinnerActionbarDropDownItemBindingImpl extends SpinnerActionbarDropDownItemBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views that are mapped
     * by ID alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView mboundView0;

    public SpinnerActionbarDropDownItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for one slot, which holds the root TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SpinnerActionbarDropDownItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Clears the tag mapBindings used to locate the view, now that the reference is held
        // directly.
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root, so the library can later find it from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so the first pass runs even though
        // nothing changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because there are no variables that need their own
                // flags.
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
        // Accepts any variableId and discards the value, reporting it as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass just clears the flag, so hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
