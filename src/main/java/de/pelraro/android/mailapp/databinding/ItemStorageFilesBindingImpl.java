/*
 * Concrete storage file row binding. mapBindings walks the inflated SwipeLayout root, puts it at
 * slot 0 and puts the eleven id-tagged views at slots 1 to 11. The private constructor casts those
 * slots into the superclass fields, and invalidateAll marks a rebind pending. The single dirty
 * flag is guarded by the binding's lock. executeBindings clears it without updating any view, so
 * hasPendingBindings is true only between an invalidation and the next rebind.
 */
package de.pelraro.android.mailapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public class ItemStorageFilesBindingImpl extends ItemStorageFilesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must agree with the cast in the private constructor: R.id.move is
        // 2, and bindings[2] is cast to TextView and becomes the move field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_wraper, 1);
        sViewsWithIds.put(R.id.move, 2);
        sViewsWithIds.put(R.id.delete, 3);
        sViewsWithIds.put(R.id.storage_item, 4);
        sViewsWithIds.put(R.id.storage_item_checkbox, 5);
        sViewsWithIds.put(R.id.storage_file_card, 6);
        sViewsWithIds.put(R.id.storage_item_icon, 7);
        sViewsWithIds.put(R.id.storage_item_filename, 8);
        sViewsWithIds.put(R.id.storage_item_filedetails, 9);
        sViewsWithIds.put(R.id.storage_item_arrow_right, 10);
        sViewsWithIds.put(R.id.separator, 11);
    }

    public ItemStorageFilesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0 plus the 11 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemStorageFilesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are given in the superclass's parameter order: delete takes bindings[3] and move
        // takes bindings[2], matching the table above.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.daimajia.swipe.SwipeLayout) bindings[0]
            );
        // Clears the layout marker tag on the root SwipeLayout, then setRootTag stores this
        // binding on that view so it can be found from the view later.
        this.swipeItems.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one flag bit in use; requestRebind then asks the library to schedule
                // executeBindings.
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
            // Zeroed under the same lock as the other accesses, so hasPendingBindings on any
            // thread sees the cleared state.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
