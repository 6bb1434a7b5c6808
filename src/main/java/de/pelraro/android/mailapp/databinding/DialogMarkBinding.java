/*
 * Gives typed access to four AppCompatButton views of the dialog_mark layout, by inflating the
 * layout or by binding an existing view. The three-argument and one-argument inflate methods and
 * bind(View) pick up DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads that take an explicit component. Every path passes R.layout.dialog_mark, and the
 * constructor is the only place the four final fields are set.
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

public abstract class DialogMarkBinding extends ViewDataBinding {
    /**
     * The parameter order differs from any order of the buttons on screen, so a subclass must pass
     * each button in its named slot.
     */
    protected DialogMarkBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnCancel, AppCompatButton btnMark, AppCompatButton btnRead, AppCompatButton btnSpam) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnMark = btnMark;
        this.btnRead = btnRead;
        this.btnSpam = btnSpam;
    }

    @NonNull
    public static DialogMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default binding component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mark, root, attachToRoot, component);
    }

    public static DialogMarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view gets no layout parameters from a container and is
        // left unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mark, null, false, component);
    }

    public static DialogMarkBinding bind(View _root) {
        return bind(_root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMarkBinding bind(View _root, Object component) {
        // The inherited static bind uses the layout id to choose the concrete binding for the
        // given root.
        return bind(component, _root, R.layout.dialog_mark);
    }

    public final AppCompatButton btnCancel;
    public final AppCompatButton btnMark;
    public final AppCompatButton btnRead;
    public final AppCompatButton btnSpam;
}
