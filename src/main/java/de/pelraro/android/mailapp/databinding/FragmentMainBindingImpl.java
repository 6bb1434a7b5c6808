/*
 * Keeps the main fragment's bottom navigation view, floating action button, lock overlay and a
 * ProgressBar shown or hidden from three observables on a MainViewModel. setVm, or a change
 * reported by one of those observables, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears the bits, reads only the values whose bits are set, and
 * re-registers listeners on the observables it read. It then hands each value to
 * BindingAdapters.showHide. Bits 0x1, 0x2 and 0x4 track the three observables, 0x8 the model
 * itself and 0x10 a full refresh, and every access to mDirtyFlags happens under the instance lock.
 */
package de.pelraro.android.mailapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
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

public class FragmentMainBindingImpl extends FragmentMainBinding  {

    /**
     * This layout includes no other layouts, so sIncludes stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array built by mapBindings. Slots 0 to 4 belong to the
        // root and the tagged views, so the toolbar, navigation host and divider take slots 5 to
        // 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.nav_host_fragment_mainfragment, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The ProgressBar at slot 4 is held here because executeBindings sets its visibility together
     * with layoutLockInterstitial.
     */
    @NonNull
    private final ProgressBar mboundView4;

    public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots: five tagged views (0 to 4) plus the three ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots that executeBindings registers. The two null
        // arguments sit where the Sw600dp variant passes a FragmentContainerView and a Guideline,
        // views this layout does not have.
        super(bindingComponent, root, 3, null, (View) bindings[7], (FloatingActionButton) bindings[2], null,
                (FrameLayout) bindings[3], (FragmentContainerView) bindings[6], (BottomNavigationView) bindings[1],
                (Toolbar) bindings[5]);
        // Clearing the tags on bound views removes the markers that mapBindings used to find them.
        this.fabMenu.setTag(null);
        this.layoutLockInterstitial.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.navView.setTag(null);
        // Links this binding to its root view, so a later bind on that view can find it.
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x10, so the first executeBindings reads
        // and applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone is enough for a full refresh, because every mask in executeBindings
            // includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one added by a listener since the last pass, means a rebind
            // is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller knows nothing was set.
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
            // Bit 0x8 is in all three masks of executeBindings, so a new model, or null, makes
            // each observable be read again from it and registered again.
            mDirtyFlags |= 0x8L;
        }
        // Reports the vm change to property callbacks on this binding before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for navbarVisible, 1 for
        // fabVisible, 2 for lockInterstitialVisible. Returning true tells the caller that a rebind
        // is needed; an unknown slot returns false.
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
        // Only fieldId 0, the id an observable reports when its whole value is set, marks the
        // dirty bit.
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
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are updated sets a new bit for the next pass instead of being lost.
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


        // 0x1f is the union of all five bits. For example, if only fabVisible changed, dirtyFlags
        // is 0x2: the 0x19 and 0x1c masks miss, 0x1a hits, and only fabMenu is updated.
        if ((dirtyFlags & 0x1fL) != 0) {

                    // 0x19 combines a full refresh, a new model and a navbarVisible change.
                    if ((dirtyFlags & 0x19L) != 0) {
                        if (vm != null) {
                            // read vm.navbarVisible
                            vmNavbarVisible = vm.getNavbarVisible();
                        }
                        // Registration happens even when vm is null, so slot 0 always follows the
                        // observable of the current model, or none.
                        updateRegistration(0, vmNavbarVisible);


                        if (vmNavbarVisible != null) {
                            // read vm.navbarVisible.get()
                            vmNavbarVisibleValue = vmNavbarVisible.get();
                        }
                    }

                // 0x1a combines a full refresh, a new model and a fabVisible change. fabVisible
                // holds a nullable Boolean, and safeUnbox turns null into false. The unboxed
                // result is stored in vmLockInterstitialVisibleValue and later drives fabMenu.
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

            // 0x1c combines a full refresh, a new model and a lockInterstitialVisible change. The
            // value stays false when the model or the observable is null.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (vm != null) {
                        // read vm.lockInterstitialVisible
                        vmLockInterstitialVisible = vm.lockInterstitialVisible;
                    }
                    updateRegistration(2, vmLockInterstitialVisible);


                    if (vmLockInterstitialVisible != null) {
                        // read vm.lockInterstitialVisible.get()
                        vmLockInterstitialVisibleValue_vmLockInterstitialVisible = vmLockInterstitialVisible.get();
                    }
                }
        }
        // Only the groups whose bits were set in the snapshot touch their views, using the values
        // read above.
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingAdapters.showHide(this.fabMenu, vmLockInterstitialVisibleValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The overlay and the ProgressBar at slot 4 always receive the same visibility value.
            BindingAdapters.showHide(this.layoutLockInterstitial, vmLockInterstitialVisibleValue_vmLockInterstitialVisible);
            BindingAdapters.showHide(this.mboundView4, vmLockInterstitialVisibleValue_vmLockInterstitialVisible);
        }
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
