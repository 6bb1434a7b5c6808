/*
 * Concrete storage folder binding that maps the layout's five id-tagged views and its
 * ConstraintLayout root. mapBindings fills a six-slot array using sViewsWithIds. The private
 * constructor hands slots 1 to 5 to the superclass and keeps slot 0 in the private mboundView0,
 * and invalidateAll then marks a rebind pending. executeBindings only zeroes the dirty flag and
 * writes nothing into any view.
 */
package de.pelraro.android.mailapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public class ItemStorageFolderBindingImpl extends ItemStorageFolderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Worked mapping: R.id.divider is 4, so the divider view lands in bindings[4], which the
        // constructor casts to View for the divider field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_storage_folder_delete, 1);
        sViewsWithIds.put(R.id.folder_image, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.realy_delete, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemStorageFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0 plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemStorageFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // The root is not a superclass field, so it is kept here; its layout marker tag is cleared
        // before setRootTag stores this binding on it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding uses; any nonzero value makes
                // hasPendingBindings return true.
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
            // Clears the pending state under the lock; no view is written, so a rebind changes
            // nothing on screen.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
