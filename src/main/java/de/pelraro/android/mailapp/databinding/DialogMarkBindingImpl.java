/*
 * Binds the mark dialog layout, a LinearLayout root with four AppCompatButtons found by id,
 * without any variables. The buttons sit at indices 1 to 4 and are passed to the superclass in
 * index order. The root at index 0 is kept here, has its mapping tag cleared and then carries this
 * binding. After construction, the only state is mDirtyFlags, which a binding pass resets to 0
 * without touching any view.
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
 * Concrete binding for dialog_mark. The layout has no variables.
 */
public class DialogMarkBindingImpl extends DialogMarkBinding {
    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout rootLayout;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots 1 to 4 in this order, and the constructor reads the same slots in the
        // same order.
        sViewsWithIds.put(R.id.btn_cancel, 1);
        sViewsWithIds.put(R.id.btn_mark, 2);
        sViewsWithIds.put(R.id.btn_read, 3);
        sViewsWithIds.put(R.id.btn_spam, 4);
    }

    public DialogMarkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogMarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[1], (androidx.appcompat.widget.AppCompatButton) bindings[2], (androidx.appcompat.widget.AppCompatButton) bindings[3], (androidx.appcompat.widget.AppCompatButton) bindings[4]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the tag the root was matched by, before setRootTag stores the binding on it
        // under its own key.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Every id is reported as set, though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, because no expression writes to a view.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
