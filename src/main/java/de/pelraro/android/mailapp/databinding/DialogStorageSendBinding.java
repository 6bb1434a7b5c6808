/*
 * Gives typed access to three AppCompatButton views and a LinearLayout of the dialog_storage_send
 * layout. Inflate overloads create the layout through ViewDataBinding.inflateInternal with
 * R.layout.dialog_storage_send, and bind overloads wrap an existing view through the inherited
 * bind with that id. Methods without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. The protected
 * constructor stores the located views in final fields that callers read directly.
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

public abstract class DialogStorageSendBinding extends ViewDataBinding {
    /**
     * Views must be resolved before this call because the fields are final.
     */
    protected DialogStorageSendBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnSendFax, AppCompatButton btnSendLink, AppCompatButton btnSendMail, LinearLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendFax = btnSendFax;
        this.btnSendLink = btnSendLink;
        this.btnSendMail = btnSendMail;
        // The layout argument is stored under the field name layout_2.
        this.layout_2 = layout;
    }

    @NonNull
    public static DialogStorageSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogStorageSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false only lends layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_storage_send, root, attachToRoot, component);
    }

    public static DialogStorageSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogStorageSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller places the returned root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_storage_send, null, false, component);
    }

    public static DialogStorageSendBinding bind(View _root) {
        return bind(_root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogStorageSendBinding bind(View _root, Object component) {
        // The layout id selects the concrete binding for an already inflated view.
        return bind(component, _root, R.layout.dialog_storage_send);
    }

    public final AppCompatButton btnSendFax;
    public final AppCompatButton btnSendLink;
    public final AppCompatButton btnSendMail;
    public final LinearLayout layout_2;
}
