/*
 * Implements the postcard screen binding, which has no variables and only coordinates its three
 * nested step bindings. The constructor maps nine view slots, with slots 1 to 3 holding the nested
 * bindings, and registers each nested binding as contained. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to photo, text and preview, so the whole
 * screen binds, reports pending work and observes lifecycles as one unit.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public class FragmentNewPostcardBindingImpl extends FragmentNewPostcardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 matches the slot count passed to mapBindings. The three step layouts included under
        // the root (index 0) fill slots 1, 2 and 3 with their own binding objects, which is why
        // the constructor casts those slots to the step binding types.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
            , new String[] {"fragment_new_postcard_step1", "fragment_new_postcard_step2", "fragment_new_postcard_step3"}
            , new int[] {1, 2, 3}
            , new int[] {R.layout.fragment_new_postcard_step1,
                R.layout.fragment_new_postcard_step2,
                R.layout.fragment_new_postcard_step3});
        // The remaining id views take slots 4 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.send, 7);
        sViewsWithIds.put(R.id.nav_view, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    public FragmentNewPostcardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentNewPostcardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[8]
            , (FragmentNewPostcardStep1Binding) bindings[1]
            , (FragmentNewPostcardStep3Binding) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (FragmentNewPostcardStep2Binding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the nested bindings as children of this one, so their rebinding is driven through
        // this binding.
        setContainedBinding(this.photo);
        setContainedBinding(this.preview);
        setContainedBinding(this.text);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Each nested binding is invalidated too, so a full refresh reaches the included layouts.
        photo.invalidateAll();
        text.invalidateAll();
        preview.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own flags first, then each nested binding in turn, and returns true at
     * the first one with pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (photo.hasPendingBindings()) {
            return true;
        }
        if (text.hasPendingBindings()) {
            return true;
        }
        if (preview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Forwards the owner to every nested binding so they observe with the same owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        photo.setLifecycleOwner(lifecycleOwner);
        text.setLifecycleOwner(lifecycleOwner);
        preview.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts any id and stores nothing, because this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Slots 0 to 2 map to preview, photo and text. Each handler sets its bit only when fieldId is
     * 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePreview((FragmentNewPostcardStep3Binding) object, fieldId);
            case 1 :
                return onChangePhoto((FragmentNewPostcardStep1Binding) object, fieldId);
            case 2 :
                return onChangeText((FragmentNewPostcardStep2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePreview(FragmentNewPostcardStep3Binding Preview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoto(FragmentNewPostcardStep1Binding Photo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText(FragmentNewPostcardStep2Binding Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears every flag without reading them, then runs pending bindings on photo, text and
     * preview in that order.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(photo);
        executeBindingsOn(text);
        executeBindingsOn(preview);
    }
    /* flag mapping
        flag 0 (0x1L): preview
        flag 1 (0x2L): photo
        flag 2 (0x4L): text
        flag 3 (0x8L): BuildVersionCodes
    flag mapping end*/
}
