/*
 * Fills FragmentCalendarCustomRecurrenceBinding from an existing view tree. mapBindings walks the
 * root and places each view whose id is in sViewsWithIds into its slot of a 25-slot array, with
 * the root in slot 0. The private constructor casts each slot into the superclass parameter for
 * that view, and keeps the root LinearLayoutCompat privately. No expressions are bound, so the
 * only state is the dirty flag: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.pelraro.android.mailapp.R;

@SuppressWarnings("unchecked")
public class FragmentCalendarCustomRecurrenceBindingImpl extends FragmentCalendarCustomRecurrenceBinding {

    /**
     * No included layouts, so mapBindings handles every view in this tree itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 1 to 24 follow the views in tree order, with 0 left for the root. A new view needs
     * its own index here, a larger array size and a cast in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // Maps view ids to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.btn_save, 4);
        sViewsWithIds.put(R.id.title_interval, 5);
        sViewsWithIds.put(R.id.spinner_repeat, 6);
        sViewsWithIds.put(R.id.layoutOwnDaily, 7);
        sViewsWithIds.put(R.id.edt_ownDailyValue, 8);
        sViewsWithIds.put(R.id.layoutOwnWeekly, 9);
        sViewsWithIds.put(R.id.edt_ownWeeklyValue, 10);
        sViewsWithIds.put(R.id.gridViewWeekly, 11);
        sViewsWithIds.put(R.id.layoutOwnMonthly, 12);
        sViewsWithIds.put(R.id.edt_ownMonthlyValue, 13);
        sViewsWithIds.put(R.id.cb_monthlyEvery, 14);
        sViewsWithIds.put(R.id.gridViewMonthly, 15);
        sViewsWithIds.put(R.id.cb_monthlyAt, 16);
        sViewsWithIds.put(R.id.spinner_ownMonthlySelection, 17);
        sViewsWithIds.put(R.id.spinner_ownMonthlyDay, 18);
        sViewsWithIds.put(R.id.layoutOwnYearly, 19);
        sViewsWithIds.put(R.id.edt_ownYearlyValue, 20);
        sViewsWithIds.put(R.id.gridViewYearly, 21);
        sViewsWithIds.put(R.id.rb_yearlyAt, 22);
        sViewsWithIds.put(R.id.spinner_ownYearlySelection, 23);
        sViewsWithIds.put(R.id.spinner_ownYearlyDay, 24);
    }
    /**
     * Holds slot 0, the root, because the superclass has no field for it.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public FragmentCalendarCustomRecurrenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 25 is the root slot plus the 24 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarCustomRecurrenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. For example,
        // R.id.cb_monthlyAt maps to 16, and bindings[16] is cast to RadioButton and passed third
        // as cbMonthlyAt.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[20]
            , (de.pelraro.android.mailapp.calendar.StaticHeightGridView) bindings[15]
            , (android.widget.GridView) bindings[11]
            , (de.pelraro.android.mailapp.calendar.StaticHeightGridView) bindings[21]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.Spinner) bindings[18]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.Spinner) bindings[24]
            , (android.widget.Spinner) bindings[23]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tag mapBindings used to recognise the root. setRootTag then records this
        // binding on that root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right after construction, so a rebind is scheduled before first
        // use.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; hasPendingBindings stays true until executeBindings clears
                // it.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it inline.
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
        // No variable is stored; every variableId is answered with true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so there are no observed fields and this never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole job, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
