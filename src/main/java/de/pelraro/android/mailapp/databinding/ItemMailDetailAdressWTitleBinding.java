/*
 * Exposes the email and title text views of the titled address layout and provides inflate and
 * bind factories for it. Overloads without a component look up
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those pass the
 * item_mail_detail_adress_w_title layout id to ViewDataBinding. Both view fields are final and set
 * only by the protected constructor, which a concrete subclass calls with views found in the
 * inflated layout.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMailDetailAdressWTitleBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEmail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    /**
     * Parameter order is tvEmail, then tvTitle; both have the same type, so a caller that swaps
     * them still compiles but binds each field to the wrong view.
     */
    protected ItemMailDetailAdressWTitleBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView tvEmail
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEmail = tvEmail;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemMailDetailAdressWTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMailDetailAdressWTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given but attachToRoot is false, root only supplies layout parameters; when
        // attachToRoot is true the inflated layout is added to root.
        return ViewDataBinding.inflateInternal(inflater, de.pelraro.android.mailapp.R.layout.item_mail_detail_adress_w_title, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMailDetailAdressWTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMailDetailAdressWTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and no attaching, so the returned root gets no layout parameters from
        // a parent.
        return ViewDataBinding.<ItemMailDetailAdressWTitleBinding>inflateInternal(inflater, de.pelraro.android.mailapp.R.layout.item_mail_detail_adress_w_title, null, false, component);
    }
    public static ItemMailDetailAdressWTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMailDetailAdressWTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from the titled address layout; the cast narrows the
        // library's general binding to this type.
        return (ItemMailDetailAdressWTitleBinding)bind(component, view, de.pelraro.android.mailapp.R.layout.item_mail_detail_adress_w_title);
    }

}
