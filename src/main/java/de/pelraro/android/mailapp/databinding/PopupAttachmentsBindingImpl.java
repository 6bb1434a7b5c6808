/*
 * Binds the attachment popup to a data-binding object with no variables or observed fields. The
 * popup is a LinearLayout root holding cancel, camera, device, online storage and remove buttons
 * and a divider. The constructor maps seven views, hands six of them to the base class, clears the
 * root tag and sets the dirty flag. The pending rebind ends in executeBindings, which only clears
 * that flag.
 */
package de.pelraro.android.mailapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

/**
 * Concrete binding for popup_attachments. The layout has no variables.
 */
public class PopupAttachmentsBindingImpl extends PopupAttachmentsBinding {
    /**
     * Starts at -1, with all bits set. The field initializer runs before the constructor body, so
     * the invalidateAll call there narrows the value to 0x1.
     */
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout rootLayout;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to indices 1 to 6 in the order the base constructor reads them: the cancel
        // button, the three attachment sources, remove, then the divider.
        sViewsWithIds.put(R.id.btn_cancel, 1);
        sViewsWithIds.put(R.id.btn_mail_attachment_camera, 2);
        sViewsWithIds.put(R.id.btn_mail_attachment_device, 3);
        sViewsWithIds.put(R.id.btn_mail_attachment_online_storage, 4);
        sViewsWithIds.put(R.id.btn_remove_attachment, 5);
        sViewsWithIds.put(R.id.delete_attachment_divider, 6);
    }

    public PopupAttachmentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are needed: index 0 for the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PopupAttachmentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (android.view.View) bindings[6]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so the id and value are ignored and every call returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
