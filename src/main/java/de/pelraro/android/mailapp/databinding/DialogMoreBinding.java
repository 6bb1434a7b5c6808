/*
 * Gives typed access to seven AppCompatButton views of the dialog_more layout. The inflate
 * overloads inflate R.layout.dialog_more through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap an existing view through the inherited bind with that same id. Methods without a
 * component argument supply DataBindingUtil.getDefaultComponent() and forward to their deprecated
 * counterparts. The protected constructor receives the buttons already located by a subclass and
 * stores them in final fields that callers read directly.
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

public abstract class DialogMoreBinding extends ViewDataBinding {
    /**
     * Every button argument must already be resolved from the hierarchy; the fields are final, so
     * they cannot be filled in later.
     */
    protected DialogMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnCancel, AppCompatButton btnForward, AppCompatButton btnMark, AppCompatButton btnMove, AppCompatButton btnRead, AppCompatButton btnReply, AppCompatButton btnReplyAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnForward = btnForward;
        this.btnMark = btnMark;
        this.btnMove = btnMove;
        this.btnRead = btnRead;
        this.btnReply = btnReply;
        this.btnReplyAll = btnReplyAll;
    }

    @NonNull
    public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false lends layout parameters without adding the view
        // to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_more, root, attachToRoot, component);
    }

    public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller is responsible for placing the
        // returned root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_more, null, false, component);
    }

    public static DialogMoreBinding bind(View _root) {
        return bind(_root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMoreBinding bind(View _root, Object component) {
        // The layout id tells the base class which concrete binding to create for a view that is
        // already inflated.
        return bind(component, _root, R.layout.dialog_more);
    }

    /**
     * Public final references set once in the constructor; callers attach listeners to them
     * directly.
     */
    public final AppCompatButton btnCancel;
    public final AppCompatButton btnForward;
    public final AppCompatButton btnMark;
    public final AppCompatButton btnMove;
    public final AppCompatButton btnRead;
    public final AppCompatButton btnReply;
    public final AppCompatButton btnReplyAll;
}
