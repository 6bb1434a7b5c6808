/*
 * Binds the two ObservableBoolean flags of MailListViewModel to the mark and move buttons. setVm
 * and changes to either flag set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits, reads the flags, and for each affected button sets its enabled
 * state and its alpha: 1.0 when enabled and 0.5 when not. Each flag has its own observed slot,
 * registered again on every pass, so replacing the view model moves the listeners to the new
 * model's flags. Bit 0x1 tracks the mark flag, 0x2 the move flag, 0x4 a new view model and 0x8 a
 * full invalidation.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.pelraro.android.mailapp.R;

public class FragmentMailListBindingImpl extends FragmentMailListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_view, 3);
        sViewsWithIds.put(R.id.tv_refresh_date, 4);
        sViewsWithIds.put(R.id.swipe_list_refresh, 5);
        sViewsWithIds.put(R.id.list, 6);
        sViewsWithIds.put(R.id.edit_mails_layout, 7);
        sViewsWithIds.put(R.id.delete, 8);
        sViewsWithIds.put(R.id.tv_no_mails, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMailListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are ten slots: the root at 0, mark and move at 1 and 2, and the seven ids above at
        // 3 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMailListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved, one for each ObservableBoolean registered in
        // executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.SearchView) bindings[3]
            , (de.pelraro.android.mailapp.utilities.SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that located mark and move, just as for the root.
        this.mark.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.move.setTag(null);
        setRootTag(root);
        // Sets bit 0x8, so the first executeBindings pass refreshes both buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both the 0xd and 0xe masks used in executeBindings, so a full
                // invalidation updates both mark and move.
                mDirtyFlags = 0x8L;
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
        // Variable id 1 is the id that notifyPropertyChanged uses for vm; any other id returns
        // false, and a value of the wrong type fails the cast.
        if (1 == variableId) {
            setVm((de.pelraro.android.mailapp.mails.list.MailListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable de.pelraro.android.mailapp.mails.list.MailListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 falls in both masks: with flags 0x4, 0x4 & 0xd and 0x4 & 0xe are both 0x4, so a
            // new model refreshes both buttons.
            mDirtyFlags |= 0x4L;
        }
        // Tells this binding's observers that vm changed, then schedules executeBindings instead
        // of running it now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the mark flag and 1 for the
        // move flag.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMarkButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmMoveButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMarkButtonEnabled(androidx.databinding.ObservableBoolean VmMarkButtonEnabled, int fieldId) {
        // fieldId 0 means the whole observable changed, which is how ObservableBoolean reports a
        // set; returning true tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    // Only the mark bit is set, so with flags 0x1 the move test 0x1 & 0xe gives 0
                    // and the move button is left untouched.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMoveButtonEnabled(androidx.databinding.ObservableBoolean VmMoveButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // In the same way, 0x2 & 0xd gives 0, so only the move button is refreshed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock; a change that arrives later sets
            // fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float vmMarkButtonEnabledBooleanFloatJavaLangFloatViewMarkEnabled05FMarkButtonEnabled1 = 0.0f;
        boolean vmMarkButtonEnabled = false;
        float vmMoveButtonEnabledViewMoveEnabled05FMoveButtonEnabled1 = 0.0f;
        // The field is read once, so both buttons use the same model even if setVm runs during
        // this pass.
        de.pelraro.android.mailapp.mails.list.MailListViewModel vm = mVm;
        boolean vmMoveButtonEnabled = false;
        androidx.databinding.ObservableBoolean vmMarkButtonEnabled1 = null;
        androidx.databinding.ObservableBoolean vmMoveButtonEnabled1 = null;

        // 0xf is the union of all four input bits; when none of them is set, no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd combines the mark bit, the new-model bit and the full-invalidation bit.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (vm != null) {
                            vmMarkButtonEnabled1 = vm.getMarkButtonEnabled();
                        }
                        // Registers the current flag in slot 0, replacing whatever the slot
                        // observed before, so that changes to this flag reach onFieldChange.
                        updateRegistration(0, vmMarkButtonEnabled1);


                        if (vmMarkButtonEnabled1 != null) {
                            // With no model or no flag, vmMarkButtonEnabled stays false and the
                            // button is shown disabled.
                            vmMarkButtonEnabled = vmMarkButtonEnabled1.get();
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(vmMarkButtonEnabled) {
                                // 0x80 and 0x40 record in the local copy which branch of the
                                // condition was taken.
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read vm.markButtonEnabled ? 1.0f : 0.5f
                    vmMarkButtonEnabledBooleanFloatJavaLangFloatViewMarkEnabled05FMarkButtonEnabled1 = ((vmMarkButtonEnabled) ? (1.0f) : (0.5f));
                }
                // 0xe combines the move bit, the new-model bit and the full-invalidation bit.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (vm != null) {
                            vmMoveButtonEnabled1 = vm.getMoveButtonEnabled();
                        }
                        // Registers the move flag in slot 1, which onFieldChange routes to
                        // onChangeVmMoveButtonEnabled.
                        updateRegistration(1, vmMoveButtonEnabled1);


                        if (vmMoveButtonEnabled1 != null) {
                            // With no model or no flag, vmMoveButtonEnabled stays false, giving a
                            // disabled button at alpha 0.5.
                            vmMoveButtonEnabled = vmMoveButtonEnabled1.get();
                        }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(vmMoveButtonEnabled) {
                                // 0x20 and 0x10 record the branch taken for the move flag.
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read vm.moveButtonEnabled ? 1.0f : 0.5f
                    vmMoveButtonEnabledViewMoveEnabled05FMoveButtonEnabled1 = ((vmMoveButtonEnabled) ? (1.0f) : (0.5f));
                }
        }
        // Applies the mark values only when one of its three bits was set; for example, a false
        // flag gives alpha 0.5 and setEnabled(false).
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {
                // View.setAlpha exists only from API level 11, hence the check against the build
                // SDK level.
                this.mark.setAlpha(vmMarkButtonEnabledBooleanFloatJavaLangFloatViewMarkEnabled05FMarkButtonEnabled1);
            }
            // The enabled state is set at every API level and matches the flag that chose the
            // alpha.
            this.mark.setEnabled(vmMarkButtonEnabled);
        }
        // Refreshes the move button only when the move bit, the model bit or the invalidation bit
        // was set.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {
                this.move.setAlpha(vmMoveButtonEnabledViewMoveEnabled05FMoveButtonEnabled1);
            }
            // The enabled state follows the same flag that chose the move button's alpha.
            this.move.setEnabled(vmMoveButtonEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
