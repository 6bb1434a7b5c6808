/*
 * Binds the PIN entry screen. A static table maps four included pin_layout bindings and sixteen
 * views that have ids to slots in a 25-entry array. mapBindings fills that array from the view
 * tree, and the private constructor hands the entries to the superclass and to local fields. After
 * that, one dirty-flag word tracks what needs rebinding: whole-object changes from the two
 * observed child bindings set their bits, invalidateAll sets a spare bit, and executeBindings
 * clears the word and cascades into all four children. Lifecycle owner and pending-binding queries
 * are forwarded to the same four children.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.pelraro.android.mailapp.BR;

public class FragmentInputPinBindingImpl extends FragmentInputPinBinding {

    /**
     * The 25 slots match the count passed to mapBindings. setIncludes(1, ..., {5}, ...) means the
     * pin_layout included inside the container at slot 1 is stored at slot 5; containers 2, 3 and
     * 4 likewise hold slots 6, 7 and 8.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, 
            new String[] {"pin_layout"},
            new int[] {5},
            new int[] {de.pelraro.android.mailapp.R.layout.pin_layout});
        sIncludes.setIncludes(2, 
            new String[] {"pin_layout"},
            new int[] {6},
            new int[] {de.pelraro.android.mailapp.R.layout.pin_layout});
        sIncludes.setIncludes(3, 
            new String[] {"pin_layout"},
            new int[] {7},
            new int[] {de.pelraro.android.mailapp.R.layout.pin_layout});
        sIncludes.setIncludes(4, 
            new String[] {"pin_layout"},
            new int[] {8},
            new int[] {de.pelraro.android.mailapp.R.layout.pin_layout});
        // Maps resource ids to slots 9 through 24 so the constructor can pick views out by index;
        // for example R.id.flipper lands at slot 9 and is cast to ViewFlipper.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.flipper, 9);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.pin_text, 10);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.pin_number1, 11);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.pin_number2, 12);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.pin_number3, 13);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.pin_number4, 14);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.pin_number5, 15);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.pin_number6, 16);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.pin_number7, 17);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.pin_number8, 18);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.pin_number9, 19);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.pin_number0, 20);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.pin_back, 21);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.fingerprint_icon, 22);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.face_icon, 23);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.fingerprint, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final de.pelraro.android.mailapp.databinding.PinLayoutBinding mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final de.pelraro.android.mailapp.databinding.PinLayoutBinding mboundView41;

    /**
     * mapBindings walks root once and returns the filled 25-slot array that the private
     * constructor consumes.
     */
    public FragmentInputPinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentInputPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two cases in onFieldChange.
        // The argument order must match the superclass constructor exactly, because many entries
        // share a type (eleven are Buttons), so a swapped index would bind the wrong button
        // without any cast error.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ViewFlipper) bindings[9]
            , (android.widget.Button) bindings[21]
            , (de.pelraro.android.mailapp.databinding.PinLayoutBinding) bindings[5]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[19]
            , (de.pelraro.android.mailapp.databinding.PinLayoutBinding) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag drops the marker that mapBindings used to locate this container.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (de.pelraro.android.mailapp.databinding.PinLayoutBinding) bindings[7];
        // Slots 7 and 8 are kept only in local fields, so registering them here is what lets
        // rebinding and the lifecycle owner reach them.
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (de.pelraro.android.mailapp.databinding.PinLayoutBinding) bindings[8];
        setContainedBinding(this.mboundView41);
        setContainedBinding(this.pinLayout);
        setContainedBinding(this.pinRepeatLayout);
        // Stores this binding on the root view so a later bind lookup on that view returns this
        // instance.
        setRootTag(root);
        // Schedules the first bind once every field is assigned; calling it earlier would hit null
        // child fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 (0x4), which no child owns, is set; that alone keeps
                // hasPendingBindings true until executeBindings runs, while the children are
                // invalidated on their own below.
                mDirtyFlags = 0x4L;
        }
        pinLayout.invalidateAll();
        pinRepeatLayout.invalidateAll();
        mboundView31.invalidateAll();
        mboundView41.invalidateAll();
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock, then each child in turn, returning at the first one
        // with pending work; false only when all five sources are idle.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pinLayout.hasPendingBindings()) {
            return true;
        }
        if (pinRepeatLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id yields true and the value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Children get the same owner so their observers follow the fragment's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        pinLayout.setLifecycleOwner(lifecycleOwner);
        pinRepeatLayout.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Per the flag mapping, local field 0 is pinRepeatLayout and 1 is pinLayout; any other id
        // returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePinRepeatLayout((de.pelraro.android.mailapp.databinding.PinLayoutBinding) object, fieldId);
            case 1 :
                return onChangePinLayout((de.pelraro.android.mailapp.databinding.PinLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePinRepeatLayout(de.pelraro.android.mailapp.databinding.PinLayoutBinding PinRepeatLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change counts; for example pinRepeatLayout reporting BR._all
            // sets 0x1, mDirtyFlags becomes nonzero and true asks for a rebind, while other field
            // ids return false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePinLayout(de.pelraro.android.mailapp.databinding.PinLayoutBinding PinLayout, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are reset before the children bind, so a change reported during their binding sets
        // a bit again and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(pinLayout);
        executeBindingsOn(pinRepeatLayout);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView41);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pinRepeatLayout
        flag 1 (0x2L): pinLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
