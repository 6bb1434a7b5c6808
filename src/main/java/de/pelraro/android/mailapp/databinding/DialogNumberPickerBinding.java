/*
 * Gives typed access to the single NumberPicker of the dialog_number_picker layout. Inflate
 * overloads create the layout through ViewDataBinding.inflateInternal with
 * R.layout.dialog_number_picker, and bind overloads wrap an existing view through the inherited
 * bind with that id. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

public abstract class DialogNumberPickerBinding extends ViewDataBinding {
    /**
     * The picker must already be resolved by the subclass; the field is final and is never
     * reassigned.
     */
    protected DialogNumberPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, NumberPicker numberPicker1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numberPicker1 = numberPicker1;
    }

    @NonNull
    public static DialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false lends layout parameters without adding the view
        // to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_number_picker, root, attachToRoot, component);
    }

    public static DialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_number_picker, null, false, component);
    }

    public static DialogNumberPickerBinding bind(View _root) {
        return bind(_root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNumberPickerBinding bind(View _root, Object component) {
        // The layout id selects the concrete binding for a view that is already inflated.
        return bind(component, _root, R.layout.dialog_number_picker);
    }

    /**
     * Callers configure the picker's range and read its value through this reference.
     */
    public final NumberPicker numberPicker1;
}
