/*
 * Concrete binding for the contact edit layout, which finds each view with an id in the inflated
 * hierarchy and hands them all to the abstract binding's constructor. The static table
 * sViewsWithIds gives every view id a slot number. mapBindings then fills a 28-slot array from the
 * root view, and the private constructor casts each slot to its field type. No variables or
 * expressions exist, so the dirty-flag cycle of invalidateAll, hasPendingBindings and
 * executeBindings only sets and clears one flag, always under the binding's own lock.
 */
package de.pelraro.android.mailapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.pelraro.android.mailapp.R;

public class FragmentContactEditBindingImpl extends FragmentContactEditBinding  {

    /**
     * No included layouts exist, so mapBindings has no include tags to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values are indices into the bindings array. Slot 0 is reserved for the root view, so
        // the 27 ids take slots 1 to 27 and the array needs 28 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_toolbar, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.save, 3);
        sViewsWithIds.put(R.id.icon_card, 4);
        sViewsWithIds.put(R.id.preview, 5);
        sViewsWithIds.put(R.id.add_photo, 6);
        sViewsWithIds.put(R.id.et_title, 7);
        sViewsWithIds.put(R.id.et_firstname, 8);
        sViewsWithIds.put(R.id.et_surname, 9);
        sViewsWithIds.put(R.id.et_displayname, 10);
        sViewsWithIds.put(R.id.mail_layout, 11);
        sViewsWithIds.put(R.id.btn_add_email, 12);
        sViewsWithIds.put(R.id.phone_layout, 13);
        sViewsWithIds.put(R.id.btn_add_phone, 14);
        sViewsWithIds.put(R.id.messanger_layout, 15);
        sViewsWithIds.put(R.id.btn_add_instant_msgr, 16);
        sViewsWithIds.put(R.id.social_layout, 17);
        sViewsWithIds.put(R.id.btn_add_social_ntw, 18);
        sViewsWithIds.put(R.id.address_layout, 19);
        sViewsWithIds.put(R.id.btn_add_address, 20);
        sViewsWithIds.put(R.id.website_layout, 21);
        sViewsWithIds.put(R.id.btn_add_website, 22);
        sViewsWithIds.put(R.id.date_layout, 23);
        sViewsWithIds.put(R.id.btn_add_date, 24);
        sViewsWithIds.put(R.id.note_layout, 25);
        sViewsWithIds.put(R.id.btn_add_notice, 26);
        sViewsWithIds.put(R.id.delete_contact, 27);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Entry point used when the layout is inflated or bound: mapBindings walks root and stores
     * each view whose id appears in sViewsWithIds at that id's slot, with the root itself at slot
     * 0.
     */
    public FragmentContactEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentContactEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, addPhoto
        // comes first and takes bindings[6] because R.id.add_photo maps to 6, and addressLayout
        // comes next with bindings[19]. Adding a view means changing the table, the slot count of
        // 28 and this list together. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[24]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[26]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            );
        // Slot 0 holds the layout's root view, which must be a ConstraintLayout for this cast to
        // succeed.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on root under a keyed
        // tag, so a later lookup on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set, because no variables or fields exist that would need
                // bits of their own.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of calling it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; once executeBindings has reset the flags to 0, this
            // returns false.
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
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing needs to be applied to the views, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
