/*
 * Wires the add-to-contacts dialog layout: a ConstraintLayout root, two buttons, a cancel text
 * view, a toolbar ConstraintLayout, a separator view and two text views. The seven ids map to
 * indices 1 to 7 and go to the superclass in that same order, while the root at index 0 stays
 * private here. The dirty flag starts at -1, becomes 1 in the constructor and becomes 0 after the
 * first binding pass, which writes nothing to the views.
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
 * Concrete binding for dialog_add_to_contacts. The layout has no variables.
 */
public class DialogAddToContactsBindingImpl extends DialogAddToContactsBinding {
    /**
     * -1 has every bit set, the same value other bindings write as 0xffffffffffffffffL, so the
     * binding counts as pending until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_add_to_existing_contact, 1);
        sViewsWithIds.put(R.id.btn_add_to_new_contact, 2);
        sViewsWithIds.put(R.id.cancel, 3);
        sViewsWithIds.put(R.id.dialog_toolbar, 4);
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.tv_display_name, 6);
        sViewsWithIds.put(R.id.tv_email_address, 7);
    }

    public DialogAddToContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are the root plus the seven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogAddToContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 4 is cast to ConstraintLayout and index 5 to a plain View, so the toolbar and
        // separator in the layout must stay those kinds of view or the cast fails.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[1], (android.widget.Button) bindings[2], (android.widget.TextView) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (android.view.View) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass; hasPendingBindings reports true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable can report a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
