/*
 * Wraps the inflated mail appearance settings layout as typed fields with no data expressions: two
 * titles, two switches and a description under a LinearLayoutCompat root. mapBindings fills a
 * six-slot array with the root in slot 0 and the five ids in slots 1 to 5. The constructor passes
 * them to the superclass in its parameter order rather than slot order. The dirty flag is the only
 * state, set by invalidateAll and cleared by executeBindings.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.pelraro.android.mailapp.R;

/**
 * Binds fragment_settings_mail_appearance, the two image loading switches. The layout has no variables.
 */
public class FragmentSettingsMailAppearanceBindingImpl extends FragmentSettingsMailAppearanceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_emb, 1);
        sViewsWithIds.put(R.id.sw_autoload_embedded_images, 2);
        sViewsWithIds.put(R.id.title_ext, 3);
        sViewsWithIds.put(R.id.sw_autoload_external_images, 4);
        sViewsWithIds.put(R.id.descr_ext, 5);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public FragmentSettingsMailAppearanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root in 0 and the five ids in 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsMailAppearanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is descr_ext (slot 5), then the switches in slots 2 and 4, then the
        // titles in slots 1 and 3. Reordering without matching the superclass parameters would
        // assign views to the wrong fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Nothing is stored, and any id reports true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no expressions, so it only resets the flag.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until the constructor's invalidateAll replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
