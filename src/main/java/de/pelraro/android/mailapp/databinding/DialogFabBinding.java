/*
 * Gives typed access to four AppCompatButton views and a LinearLayout of the dialog_fab layout,
 * either by inflating that layout or by wrapping a view that already holds it. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.dialog_fab, and each bind
 * overload ends in the inherited bind with the same layout id. The non-deprecated overloads only
 * add DataBindingUtil.getDefaultComponent() as the component. The concrete binding those calls
 * produce hands the located views to the protected constructor, which sets the final fields once.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class DialogFabBinding extends ViewDataBinding {
    /**
     * Stores views already found in the inflated hierarchy; _localFieldCount goes to the base
     * class, which keeps one observer slot per tracked field.
     */
    protected DialogFabBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnNewFax, AppCompatButton btnNewMail, AppCompatButton btnNewPostcard, AppCompatButton btnNewSms, LinearLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNewFax = btnNewFax;
        this.btnNewMail = btnNewMail;
        this.btnNewPostcard = btnNewPostcard;
        this.btnNewSms = btnNewSms;
        // The layout argument is kept under the field name layout_2.
        this.layout_2 = layout;
    }

    @NonNull
    public static DialogFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, the root only supplies layout parameters
        // and the new view is not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fab, root, attachToRoot, component);
    }

    public static DialogFabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is attached nowhere and the caller
        // must add it to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fab, null, false, component);
    }

    public static DialogFabBinding bind(View _root) {
        return bind(_root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFabBinding bind(View _root, Object component) {
        // Uses the layout id so the base class can build the concrete binding for a view that is
        // already inflated.
        return bind(component, _root, R.layout.dialog_fab);
    }

    public final AppCompatButton btnNewFax;
    public final AppCompatButton btnNewMail;
    public final AppCompatButton btnNewPostcard;
    public final AppCompatButton btnNewSms;
    public final LinearLayout layout_2;
}
