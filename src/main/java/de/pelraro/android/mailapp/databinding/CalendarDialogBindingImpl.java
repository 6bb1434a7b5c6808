/*
 * Builds the calendar dialog binding by mapping each control id to a fixed slot and passing the
 * views from those slots to the base constructor. The root LinearLayout sits at slot 0 and the 21
 * id-mapped views fill slots 1 to 21. The layout has no variables, observable fields or includes,
 * so the single dirty flag only records that a rebind was requested. executeBindings clears that
 * flag without updating any view, and hasPendingBindings reports whether it is still set.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class CalendarDialogBindingImpl extends CalendarDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist, so mapBindings only needs the id table.
        sIncludes = null;
        // Slot numbers follow the order of the views in the id table, starting at 1 because slot 0
        // is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.spinner_ownStep, 1);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.layoutOwnDaily, 2);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.edt_ownDailyValue, 3);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.layoutOwnWeekly, 4);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.edt_ownWeeklyValue, 5);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.gridViewWeekly, 6);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.layoutOwnMonthly, 7);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.edt_ownMonthlyValue, 8);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.cb_monthlyEvery, 9);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.gridViewMonthly, 10);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.cb_monthlyAt, 11);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.spinner_ownMonthlySelection, 12);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.spinner_ownMonthlyDay, 13);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.layoutOwnYearly, 14);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.edt_ownYearlyValue, 15);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.gridViewYearly, 16);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.rb_yearlyAt, 17);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.spinner_ownYearlySelection, 18);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.spinner_ownYearlyDay, 19);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.btn_cancel, 20);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.btn_save, 21);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CalendarDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 is the root slot plus 21 id-mapped slots; a new id entry would need this count
        // and the constructor casts raised together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CalendarDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked; each cast takes the
        // slot of its id, for example btn_cancel at 20 becomes btnCancel and spinner_ownStep at 1
        // becomes spinnerOwnStep.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[15]
            , (de.pelraro.android.mailapp.calendar.StaticHeightGridView) bindings[10]
            , (android.widget.GridView) bindings[6]
            , (de.pelraro.android.mailapp.calendar.StaticHeightGridView) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.Spinner) bindings[1]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.Spinner) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root LinearLayout's tag once it has been mapped to slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only bit in use, so invalidating sets exactly 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag is checked, as there are no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id and value yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change returns false and sets no flag.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire binding pass, because no view takes its value from
            // an expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
