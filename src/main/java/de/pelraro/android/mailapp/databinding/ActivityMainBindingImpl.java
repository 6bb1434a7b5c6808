/*
 * Binds the main activity layout, which holds a root ConstraintLayout, an included PIN-entry
 * layout, a root layout view and a navigation host fragment container. The static tables tell
 * mapBindings which slot of the bindings array each view goes into, and the private constructor
 * passes those views to the base class. The included PIN binding is attached as a child, and
 * invalidation, pending checks, lifecycle owner and rebinds are all forwarded to it. A long
 * dirty-flag word, guarded by synchronizing on the instance, records pending work, and
 * executeBindings clears it before re-running the child.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 4 is the total slot count: the root is at 0, the include at 1, and the two id-mapped
        // views at 2 and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include is placed under slot 0 (the root) and stored at slot 1, which the
        // constructor casts to FragmentInputPinBinding and exposes as pinLayout.
        sIncludes.setIncludes(0, 
            new String[] {"fragment_input_pin"},
            new int[] {1},
            new int[] {de.pelraro.android.mailapp.R.layout.fragment_input_pin});
        // Views found by id that carry no binding expressions; each value is the array slot
        // mapBindings fills for that id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.root_layout, 2);
        sViewsWithIds.put(de.pelraro.android.mailapp.R.id.nav_host_fragment_mainactivity, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array indexed by the slot numbers
        // from the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, and that single observable field is pinLayout, which
        // onFieldChange receives as localFieldId 0; the casts must match the slot numbers, for
        // example slot 3 being the FragmentContainerView.
        super(bindingComponent, root, 1
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (de.pelraro.android.mailapp.databinding.FragmentInputPinBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches pinLayout as a contained binding of this one, after the base constructor has
        // set the field.
        setContainedBinding(this.pinLayout);
        setRootTag(root);
        // Marks the binding dirty so that the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with flag 1 only; the child is invalidated on the next
                // line rather than through flag 0.
                mDirtyFlags = 0x2L;
        }
        pinLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if either this binding or the child has work; for example, own flags 0 with
        // a dirty pinLayout still gives true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pinLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every id and value yields true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed to the included layout, so both bindings observe with one
        // lifecycle.
        pinLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the pinLayout field, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePinLayout((de.pelraro.android.mailapp.databinding.FragmentInputPinBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePinLayout(de.pelraro.android.mailapp.databinding.FragmentInputPinBinding PinLayout, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets flag 0 for pinLayout and reports the change; other field ids leave
            // the flags alone and return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child runs, so a change raised during that run sets
            // new bits instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the included layout's pending bindings within this same pass.
        executeBindingsOn(pinLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pinLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
