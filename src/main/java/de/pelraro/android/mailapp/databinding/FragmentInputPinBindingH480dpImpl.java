/*
 * Concrete binding for a fragment_input_pin variant that nests four pin_layout includes, one in
 * each of the LinearLayouts at slots 1 to 4. Construction maps the view tree into 25 slots and
 * passes the public views and the first two pin_layout bindings to the parent. It keeps the root,
 * the four containers and the other two pin_layout bindings private, and attaches all four nested
 * bindings to this one. Invalidation, pending checks, the lifecycle owner and execution are
 * forwarded to each nested binding. Dirty bit 0x1 records a change reported by pinRepeatLayout,
 * 0x2 one from pinLayout, and 0x4 a full invalidation.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentInputPinBindingH480dpImpl extends FragmentInputPinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The argument 25 is the slot count. Each setIncludes call says that the include inside
        // the view at the first index lands in the given slot. For example, the pin_layout inside
        // slot 1 becomes bindings[5], which the constructor passes as pinLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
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
        // Ids map to slots 9 to 24, after the root, the four containers and the four includes.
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
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentInputPinBindingH480dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings creates a PinLayoutBinding for each include it meets and stores it in the
        // slot set above, so slots 5 to 8 hold bindings rather than views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentInputPinBindingH480dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives field ids 0 and 1, which onFieldChange maps to pinRepeatLayout
        // and pinLayout. For example, R.id.face_icon was put at 23, so faceIcon receives
        // bindings[23].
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
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (de.pelraro.android.mailapp.databinding.PinLayoutBinding) bindings[7];
        // Makes this the containing binding, so a rebind request from the nested binding is passed
        // up to this one and runs through its executeBindings.
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (de.pelraro.android.mailapp.databinding.PinLayoutBinding) bindings[8];
        setContainedBinding(this.mboundView41);
        // The public nested bindings need the same link as the private ones.
        setContainedBinding(this.pinLayout);
        setContainedBinding(this.pinRepeatLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment wipes the initial -1L and any change bits, leaving only the
                // full-invalidation bit. Each nested binding is then invalidated too, so all four
                // redo their bindings in the next pass.
                mDirtyFlags = 0x4L;
        }
        pinLayout.invalidateAll();
        pinRepeatLayout.invalidateAll();
        mboundView31.invalidateAll();
        mboundView41.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first. Otherwise, any nested binding with pending work makes this
        // one pending, checked in the same order executeBindings runs them.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Gives all four nested bindings the same owner, so their observation and rebind deferral
        // follow the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        pinLayout.setLifecycleOwner(lifecycleOwner);
        pinRepeatLayout.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result makes ViewDataBinding request a rebind. Ids other than 0 and 1 fall
        // through and return false.
        switch (localFieldId) {
            case 0 :
                return onChangePinRepeatLayout((de.pelraro.android.mailapp.databinding.PinLayoutBinding) object, fieldId);
            case 1 :
                return onChangePinLayout((de.pelraro.android.mailapp.databinding.PinLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePinRepeatLayout(de.pelraro.android.mailapp.databinding.PinLayoutBinding PinRepeatLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and asks for a rebind; other property ids return false.
        switch (fieldId) {
            // 0: any property of the included binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePinLayout(de.pelraro.android.mailapp.databinding.PinLayoutBinding PinLayout, int fieldId) {
        // Same pattern for pinLayout with bit 0x2. For example, a change here while idle turns
        // mDirtyFlags 0x0 into 0x2 until the next executeBindings.
        switch (fieldId) {
            // 0: any property of the included binding changed
            case 0: {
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
        synchronized(this) {
            // Flags are cleared before the nested passes run, so a change reported during them
            // sets a fresh bit and stays pending instead of being wiped.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each nested binding's pending work within this pass, from
        // pinLayout through mboundView41.
        executeBindingsOn(pinLayout);
        executeBindingsOn(pinRepeatLayout);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView41);
    }
}
