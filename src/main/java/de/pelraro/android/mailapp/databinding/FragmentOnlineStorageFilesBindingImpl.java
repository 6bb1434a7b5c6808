/*
 * Binding for the online storage file list layout with no variables and no bound expressions.
 * Eleven views are located by resource id, and the root ConstraintLayout is kept in mboundView0.
 * No observable field is ever registered: onFieldChange returns false, and executeBindings only
 * clears the single dirty flag that invalidateAll sets. After construction the class only gives
 * the base type its view references and reports whether a rebind is pending.
 */
package de.pelraro.android.mailapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.pelraro.android.mailapp.R;

public class FragmentOnlineStorageFilesBindingImpl extends FragmentOnlineStorageFilesBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 come from these ids; slot 0, the root, is not listed because it is the
        // view passed to the constructor.
        sViewsWithIds.put(R.id.dialog_toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.cancel, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.refresh_storage_file_list, 5);
        sViewsWithIds.put(R.id.storage_list, 6);
        sViewsWithIds.put(R.id.no_files_found, 7);
        sViewsWithIds.put(R.id.edit_layout, 8);
        sViewsWithIds.put(R.id.move, 9);
        sViewsWithIds.put(R.id.delete, 10);
        sViewsWithIds.put(R.id.send, 11);
    }
    /**
     * Root of the layout, kept here because the base class declares no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOnlineStorageFilesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentOnlineStorageFilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable slots, so the flags can only change through invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (de.pelraro.android.mailapp.utilities.SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's lookup tag once it is stored.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag defined.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only resets the flags to clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
