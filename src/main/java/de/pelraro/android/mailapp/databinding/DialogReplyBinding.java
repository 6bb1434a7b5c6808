/*
 * Gives typed access to four AppCompatButton views and one plain View of the dialog_reply layout.
 * The inflate overloads create the layout through ViewDataBinding.inflateInternal with
 * R.layout.dialog_reply, and the bind overloads wrap an existing view through the inherited bind
 * with the same id. Methods without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. The protected
 * constructor stores the located views in final fields that callers read directly.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class DialogReplyBinding extends ViewDataBinding {
    /**
     * btnReplyAllDivider is typed as View, not a button, so callers only get View methods on it,
     * such as setVisibility.
     */
    protected DialogReplyBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnCancel, AppCompatButton btnForward, AppCompatButton btnReply, AppCompatButton btnReplyAll, View btnReplyAllDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnForward = btnForward;
        this.btnReply = btnReply;
        this.btnReplyAll = btnReplyAll;
        this.btnReplyAllDivider = btnReplyAllDivider;
    }

    @NonNull
    public static DialogReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false supplies layout parameters but does not receive
        // the view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reply, root, attachToRoot, component);
    }

    public static DialogReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no container layout parameters are
        // applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reply, null, false, component);
    }

    public static DialogReplyBinding bind(View _root) {
        return bind(_root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogReplyBinding bind(View _root, Object component) {
        // The layout id tells the base class which concrete binding to create for this existing
        // root.
        return bind(component, _root, R.layout.dialog_reply);
    }

    public final AppCompatButton btnCancel;
    public final AppCompatButton btnForward;
    public final AppCompatButton btnReply;
    public final AppCompatButton btnReplyAll;
    public final View btnReplyAllDivider;
}
