/*
 * Holds the one text view of the mail detail address layout and offers static factories that
 * either inflate that layout or bind a view already inflated from it. Each overload without a
 * component fetches DataBindingUtil.getDefaultComponent() and passes it on. Only the deprecated
 * overloads name the layout resource and call into ViewDataBinding.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMailDetailAdressBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEmail;

    /**
     * A concrete subclass passes the view found in the layout; tvEmail is assigned once here and
     * never changes.
     */
    protected ItemMailDetailAdressBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView tvEmail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEmail = tvEmail;
    }

    @NonNull
    public static ItemMailDetailAdressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is given but attachToRoot is false, root only supplies layout parameters for
        // the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMailDetailAdressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, de.pelraro.android.mailapp.R.layout.item_mail_detail_adress, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMailDetailAdressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMailDetailAdressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMailDetailAdressBinding>inflateInternal(inflater, de.pelraro.android.mailapp.R.layout.item_mail_detail_adress, null, false, component);
    }
    public static ItemMailDetailAdressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMailDetailAdressBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the view against the item_mail_detail_adress layout id and
        // narrows the library's general result to this type.
        return (ItemMailDetailAdressBinding)bind(component, view, de.pelraro.android.mailapp.R.layout.item_mail_detail_adress);
    }

}
