/*
 * Gives typed access to five AppCompatButton views of the dialog_title layout, including one
 * stored as title. Inflate overloads create the layout through ViewDataBinding.inflateInternal
 * with R.layout.dialog_title, and bind overloads wrap an existing view through the inherited bind
 * with the same id. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. The protected
 * constructor stores the located buttons in final fields.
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

public abstract class DialogTitleBinding extends ViewDataBinding {
    /**
     * The title argument is an AppCompatButton like the others, so callers can treat it as
     * clickable.
     */
    protected DialogTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnCancel, AppCompatButton btnDr, AppCompatButton btnNone, AppCompatButton btnProf, AppCompatButton title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnDr = btnDr;
        this.btnNone = btnNone;
        this.btnProf = btnProf;
        this.title = title;
    }

    @NonNull
    public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false supplies layout parameters without receiving the
        // view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_title, root, attachToRoot, component);
    }

    public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; no container layout parameters are
        // applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_title, null, false, component);
    }

    public static DialogTitleBinding bind(View _root) {
        return bind(_root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTitleBinding bind(View _root, Object component) {
        // The layout id tells the base class which concrete binding to build for this root.
        return bind(component, _root, R.layout.dialog_title);
    }

    public final AppCompatButton btnCancel;
    public final AppCompatButton btnDr;
    public final AppCompatButton btnNone;
    public final AppCompatButton btnProf;
    public final AppCompatButton title;
}
