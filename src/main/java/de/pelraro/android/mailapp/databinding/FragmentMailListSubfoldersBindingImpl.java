/*
 * Connects the subfolder list screen's views to the typed fields of its parent class and drives a
 * rebind cycle with no expressions. mDirtyFlags, guarded by the binding's own lock, is the only
 * state. The constructor sets it through invalidateAll, the library's call to executeBindings
 * zeroes it, and hasPendingBindings reads it.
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
 * Concrete binding for fragment_mail_list_subfolders. The layout has no variables.
 */
public class FragmentMailListSubfoldersBindingImpl extends FragmentMailListSubfoldersBinding {
    /**
     * Starts as all ones, but the constructor's call to invalidateAll replaces that value with 0x1
     * before the binding is handed out.
     */
    private long mDirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids map to slots 1 to 6 of the bindings array. Slot 0 holds the root
        // ConstraintLayout, which is why mapBindings is asked for 7 slots.
        sViewsWithIds.put(R.id.edit_subfolder_layout, 1);
        sViewsWithIds.put(R.id.folder_list, 2);
        sViewsWithIds.put(R.id.new_sub_folder, 3);
        sViewsWithIds.put(R.id.no_subfolders, 4);
        sViewsWithIds.put(R.id.rename_folder, 5);
        sViewsWithIds.put(R.id.swipe_folder_list_refresh, 6);
    }

    public FragmentMailListSubfoldersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentMailListSubfoldersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout; a mismatch throws ClassCastException
        // at construction.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (de.pelraro.android.mailapp.utilities.SwipeRefreshLayout) bindings[6]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes happen under the same lock that hasPendingBindings reads under, so a flag set on
        // one thread is seen on another.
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
        // Reports every variable id as accepted while storing nothing, since the layout declares
        // no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags makes hasPendingBindings return false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
