/*
 * Binds the main activity layout: the constructor maps twelve views, one of them an included PIN
 * layout, into array slots and hands them to ActivityMainBinding. Its only observed state is that
 * included pinLayout binding, and changes to it set a dirty bit. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to it, so both bindings
 * refresh together.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.pelraro.android.mailapp.R;

public class ActivityMainBindingSw600dpImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are twelve slots: 0 is the root, 1 is the included fragment_input_pin binding, and
        // 2 to 11 are the id-mapped views below. mapBindings gets the same count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The include sits inside the slot 0 view, and its binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"fragment_input_pin"},
            new int[] {1},
            new int[] {R.layout.fragment_input_pin});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.nav_host_fragment, 4);
        sViewsWithIds.put(R.id.vertical_divider, 5);
        sViewsWithIds.put(R.id.navigation_divider, 6);
        sViewsWithIds.put(R.id.tabletDetailContainer, 7);
        sViewsWithIds.put(R.id.nav_view, 8);
        sViewsWithIds.put(R.id.fabMenu, 9);
        sViewsWithIds.put(R.id.layout_lock_interstitial, 10);
        sViewsWithIds.put(R.id.interstitial_progressbar, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMainBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the single observed field is pinLayout, which
        // onFieldChange sees as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[8]
            , (android.view.View) bindings[6]
            , (de.pelraro.android.mailapp.databinding.FragmentInputPinBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as a child of this one, and the closing invalidateAll
        // then schedules a full bind of both.
        setContainedBinding(this.pinLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2), which means rebind all. pinLayout keeps its own flags,
                // so it is invalidated separately.
                mDirtyFlags = 0x2L;
        }
        pinLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts too, so this can return true while
        // mDirtyFlags is 0.
        if (pinLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner as this one.
        pinLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every variable id as accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A fieldId 0 change on pinLayout sets bit 0x1, so flags of 0x2 become 0x3. Any
                // other id returns false.
                return onChangePinLayout((de.pelraro.android.mailapp.databinding.FragmentInputPinBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePinLayout(de.pelraro.android.mailapp.databinding.FragmentInputPinBinding PinLayout, int fieldId) {
        switch (fieldId) {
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
            // Clears every flag first, then has the included binding run its own pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(pinLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): PinLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
