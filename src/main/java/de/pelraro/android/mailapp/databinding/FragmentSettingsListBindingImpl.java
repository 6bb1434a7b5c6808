/*
 * Maps the views of the list settings layout into the fields of FragmentSettingsListBinding and
 * tracks pending rebinds with one flag word. The public constructor runs mapBindings over a
 * four-slot array built from the id table. The private constructor then casts those slots into the
 * superclass fields. There are no variables or observable fields, so executeBindings only clears
 * the flags that invalidateAll set.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.pelraro.android.mailapp.R;

public class FragmentSettingsListBindingImpl extends FragmentSettingsListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root, so the three ids take slots 1 to 3 and mapBindings is told
        // the array has 4 entries.
        sViewsWithIds.put(R.id.list_settings_group, 1);
        sViewsWithIds.put(R.id.advanced, 2);
        sViewsWithIds.put(R.id.compact, 3);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public FragmentSettingsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[1]
            );
        // The root is the only view kept privately; its tag is cleared and then replaced through
        // setRootTag, so the root view refers back to this binding.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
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
        // Accepts any variable id and stores nothing, so setting a variable has no effect on the
        // views.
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
    /**
     * The flags start with all bits set, so the binding counts as pending until executeBindings
     * resets them to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
