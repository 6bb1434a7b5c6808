/*
 * Binds the divider_space layout with no child references, so an instance exposes only what
 * ViewDataBinding itself offers, such as the root view. Every inflate and bind overload passes
 * R.layout.divider_space, and those without a component argument add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class DividerSpaceBinding extends ViewDataBinding {
    @NonNull
    public static DividerSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DividerSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false lends layout parameters without adding the view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.divider_space, root, attachToRoot, component);
    }

    public static DividerSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DividerSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.divider_space, null, false, component);
    }

    public static DividerSpaceBinding bind(View _root) {
        return bind(_root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DividerSpaceBinding bind(View _root, Object component) {
        // The layout id selects the concrete binding for a view that is already inflated.
        return bind(component, _root, R.layout.divider_space);
    }

    /**
     * Declared after the static methods; it takes no view arguments because there are no fields to
     * fill.
     */
    protected DividerSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
