/*
 * Concrete binding for fragment_event_detail. A static table maps thirteen view ids to slots 1 to
 * 13, and the constructor lets mapBindings fill a 14-slot array from the view tree. The slots are
 * handed to the parent constructor as typed fields, while slot 0, the root LinearLayout, stays
 * private. The binding has no variables and no observed fields, so the dirty flag only records
 * that a pass is pending, and executeBindings just clears it.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentEventDetailBindingImpl extends FragmentEventDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's value is its slot in the array that mapBindings returns. These slot numbers
        // must agree with the indexes read in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.eventName, 1);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.eventOrt, 2);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.eventAllDay, 3);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.eventStart, 4);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.eventEnde, 5);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.eventKalender, 6);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.eventShowAs, 7);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.eventNotiz, 8);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.eventWiederholen, 9);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.ll_wiederholung, 10);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.eventEndeWiederholung, 11);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.eventErinnerung, 12);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.delete_event, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentEventDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 covers slot 0 for the root plus the thirteen id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentEventDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange always returns
        // false. Slots follow the parent's parameter order. For example, deleteEvent comes first
        // and takes bindings[13] because R.id.delete_event was put at 13.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag associates the root view with this
        // binding.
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

    /**
     * Stores nothing and reports true for any variable id.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
