/*
 * Builds the reminder editor binding from an inflated tree and tracks one pending-rebind flag.
 * mapBindings fills a 16-slot array from sViewsWithIds, and the private constructor casts the
 * slots into the base fields. The rebind methods only set, read and clear mDirtyFlags, because the
 * layout binds no data.
 */
package de.pelraro.android.mailapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public class FragmentCalendarEventReminderBindingImpl extends FragmentCalendarEventReminderBinding  {

    /**
     * Null: the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view id to array slot; the root always takes slot 0 and so has no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.add, 4);
        sViewsWithIds.put(R.id.spinner_reminder, 5);
        sViewsWithIds.put(R.id.reminder_title_mail, 6);
        sViewsWithIds.put(R.id.spinner_mail, 7);
        sViewsWithIds.put(R.id.divider_mail, 8);
        sViewsWithIds.put(R.id.reminder_title_number, 9);
        sViewsWithIds.put(R.id.spinner_number, 10);
        sViewsWithIds.put(R.id.divider_number, 11);
        sViewsWithIds.put(R.id.spinner_time, 12);
        sViewsWithIds.put(R.id.spinner_time_value, 13);
        sViewsWithIds.put(R.id.date, 14);
        sViewsWithIds.put(R.id.time, 15);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public FragmentCalendarEventReminderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus the 15 ids above. Every slot number in the table must stay below
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarEventReminderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order: add comes from bindings[4], back from
        // bindings[2] and date from bindings[14], matching their ids above. The 0 means no
        // observed fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Fails with ClassCastException unless the root is a LinearLayoutCompat.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, which the library runs later and executeBindings clears.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value from the field initializer; any nonzero
                // value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes, so a call from another thread sees the
            // latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted as set; there are no variables to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind has nothing to bind and only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
