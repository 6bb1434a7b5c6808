/*
 * Applies the same visibility bindings to a layout whose root is a CoordinatorLayout and which
 * adds a Guideline and a second FragmentContainerView. A MainViewModel supplies three observables:
 * navbarVisible drives navView, fabVisible drives fabMenu, and lockInterstitialVisible drives
 * layoutLockInterstitial and a ProgressBar. setVm and listener callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings then snapshots the bits, reads the affected
 * values, renews the listener registrations and calls BindingAdapters.showHide per view group.
 */
package de.pelraro.android.mailapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.pelraro.android.mailapp.MainViewModel;
import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.utilities.BindingAdapters;

public class FragmentMainBindingSw600dpImpl extends FragmentMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 5 to 9 after the root and four tagged views. The guideline and
        // detailsFragContainer entries have no counterpart in the other layout's map.
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.nav_host_fragment_mainfragment, 7);
        sViewsWithIds.put(R.id.detailsFragContainer, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView4;

    public FragmentMainBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots: five tagged views at 0 to 4 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentMainBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every view argument is filled here, including the details container from slot 8 and the
        // guideline from slot 5, which the other implementation passes as null. 3 observable slots
        // are reserved for the registrations made in executeBindings.
        super(bindingComponent, root, 3, (FragmentContainerView) bindings[8], (View) bindings[9],
                (FloatingActionButton) bindings[2], (Guideline) bindings[5], (FrameLayout) bindings[3],
                (FragmentContainerView) bindings[7], (BottomNavigationView) bindings[1], (Toolbar) bindings[6]);
        // Only the five views located by tag have their tags cleared. The views found by id need
        // no clearing.
        this.fabMenu.setTag(null);
        this.layoutLockInterstitial.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.navView.setTag(null);
        // Ties the binding to the root view for later lookup.
        setRootTag(root);
        // Overrides the all-ones field initializer with the full-refresh bit, so the first pass
        // binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 forces every view group to refresh. The next executeBindings resets the
            // flags to 0.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means at least one group still has to be re-read and applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 1 is rejected with false and changes nothing.
        if (1 == variableId) {
            setVm((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable MainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Only the model bit is set here. Listeners on the old model's observables are
            // replaced when executeBindings reads each field again from the new model.
            mDirtyFlags |= 0x8L;
        }
        // Notifies property callbacks of the vm change, then schedules the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases match the slots used in updateRegistration (0, 1, 2). Any other slot is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmNavbarVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmFabVisible((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeVmLockInterstitialVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmNavbarVisible(ObservableBoolean VmNavbarVisible, int fieldId) {
        // Only fieldId 0, reported when the observable's value is set as a whole, counts as a
        // change.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmFabVisible(ObservableField<Boolean> VmFabVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmLockInterstitialVisible(ObservableBoolean VmLockInterstitialVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // Execute bindings
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The local copy is taken and the field zeroed under the lock. A callback arriving
            // during the pass therefore marks a fresh bit that the next pass handles.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmLockInterstitialVisibleValue_vmLockInterstitialVisible = false;
        MainViewModel vm = mVm;
        ObservableBoolean vmNavbarVisible = null;
        ObservableField<Boolean> vmFabVisible = null;
        boolean vmNavbarVisibleValue = false;
        Boolean vmFabVisibleValue_vmFabVisible = null;
        boolean vmLockInterstitialVisibleValue = false;
        ObservableBoolean vmLockInterstitialVisible = null;


        // Example: after setVm the flags are 0x8. Each of the masks 0x19, 0x1a and 0x1c contains
        // 0x8, so all three observables are read from the new model and all four views are
        // updated.
        if ((dirtyFlags & 0x1fL) != 0) {

                    // navbarVisible is read through a getter, while the other two are read as
                    // fields of the model.
                    if ((dirtyFlags & 0x19L) != 0) {
                        if (vm != null) {
                            // read vm.navbarVisible
                            vmNavbarVisible = vm.getNavbarVisible();
                        }
                        // Slot 0 is registered even with a null observable, so the binding never
                        // keeps following an observable from an earlier model.
                        updateRegistration(0, vmNavbarVisible);


                        if (vmNavbarVisible != null) {
                            // read vm.navbarVisible.get()
                            vmNavbarVisibleValue = vmNavbarVisible.get();
                        }
                    }

                // fabVisible is an ObservableField<Boolean>. Its value may be null, and safeUnbox
                // maps null to false before the value reaches fabMenu.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (vm != null) {
                            // read vm.fabVisible
                            vmFabVisible = vm.fabVisible;
                        }
                        updateRegistration(1, vmFabVisible);


                        if (vmFabVisible != null) {
                            // read vm.fabVisible.get()
                            vmFabVisibleValue_vmFabVisible = vmFabVisible.get();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.fabVisible.get())
                        vmLockInterstitialVisibleValue = ViewDataBinding.safeUnbox(vmFabVisibleValue_vmFabVisible);
                }

            // lockInterstitialVisible defaults to false when the model or its observable is
            // missing.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (vm != null) {
                        // read vm.lockInterstitialVisible
                        vmLockInterstitialVisible = vm.lockInterstitialVisible;
                    }
                    // Slot 2 keeps the listener that onChangeVmLockInterstitialVisible answers to.
                    updateRegistration(2, vmLockInterstitialVisible);


                    if (vmLockInterstitialVisible != null) {
                        // read vm.lockInterstitialVisible.get()
                        vmLockInterstitialVisibleValue_vmLockInterstitialVisible = vmLockInterstitialVisible.get();
                    }
                }
        }
        // fabMenu receives the unboxed fabVisible value stored in vmLockInterstitialVisibleValue.
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingAdapters.showHide(this.fabMenu, vmLockInterstitialVisibleValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The overlay and the ProgressBar at slot 4 are switched together from one value.
            BindingAdapters.showHide(this.layoutLockInterstitial, vmLockInterstitialVisibleValue_vmLockInterstitialVisible);
            BindingAdapters.showHide(this.mboundView4, vmLockInterstitialVisibleValue_vmLockInterstitialVisible);
        }
        // navView is updated only on a full refresh, a new model or a navbarVisible change.
        if ((dirtyFlags & 0x19L) != 0) {

            BindingAdapters.showHide(this.navView, vmNavbarVisibleValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.navbarVisible
        flag 1 (0x2L): vm.fabVisible
        flag 2 (0x4L): vm.lockInterstitialVisible
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
