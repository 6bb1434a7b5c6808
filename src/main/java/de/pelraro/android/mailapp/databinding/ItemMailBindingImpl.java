/*
 * Binds the mail list row layout to the twenty view references its superclass constructor takes,
 * and tracks with one dirty flag whether a rebind is pending. The public constructor lets
 * mapBindings walk the inflated root and put each view into the array slot that sViewsWithIds
 * gives its id. The private constructor casts those slots into the superclass fields, and
 * invalidateAll then marks the binding dirty and requests a rebind. executeBindings only clears
 * the flag, so a rebind writes nothing into any view, and hasPendingBindings reports the flag
 * until then.
 */
package de.pelraro.android.mailapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public class ItemMailBindingImpl extends ItemMailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // 19 ids here fill slots 1 to 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_wraper, 1);
        sViewsWithIds.put(R.id.btn_more, 2);
        sViewsWithIds.put(R.id.btn_delete, 3);
        sViewsWithIds.put(R.id.mail_item, 4);
        sViewsWithIds.put(R.id.cb_select_mail, 5);
        sViewsWithIds.put(R.id.iv_mail_unseen, 6);
        sViewsWithIds.put(R.id.mail_status_icons, 7);
        sViewsWithIds.put(R.id.mail_list_item_iv_star, 8);
        sViewsWithIds.put(R.id.mail_list_item_iv_replied, 9);
        sViewsWithIds.put(R.id.mail_list_item_iv_forwarded, 10);
        sViewsWithIds.put(R.id.icon_card, 11);
        sViewsWithIds.put(R.id.iv_mail_icon, 12);
        sViewsWithIds.put(R.id.tv_mail_sender, 13);
        sViewsWithIds.put(R.id.tv_mail_subject, 14);
        sViewsWithIds.put(R.id.tv_mail_preview, 15);
        sViewsWithIds.put(R.id.mail_list_item_iv_attachment, 16);
        sViewsWithIds.put(R.id.tv_date, 17);
        sViewsWithIds.put(R.id.arrow_right, 18);
        sViewsWithIds.put(R.id.separator, 19);
    }

    public ItemMailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size: the root at index 0 plus the 19 mapped ids. For example
        // R.id.btn_delete maps to 3, so that view lands in bindings[3] and is cast to TextView
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemMailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order, so each cast must
        // fit the type that parameter expects. The 0 means no observable fields are tracked, and
        // onFieldChange accordingly never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.view.View) bindings[19]
            , (com.daimajia.swipe.SwipeLayout) bindings[0]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // The swipe view is the root at slot 0; its layout marker tag, read by mapBindings, is
        // cleared before setRootTag stores this binding on the same root view.
        this.swipe.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so hasPendingBindings returns true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the binding's lock so a reader on another thread sees it; any
                // nonzero value means a rebind is pending.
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
        // Only resets the flag to 0 and writes no view, so afterwards hasPendingBindings returns
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
