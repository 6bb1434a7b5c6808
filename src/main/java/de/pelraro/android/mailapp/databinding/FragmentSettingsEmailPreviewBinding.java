package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.pelraro.android.mailapp.R;

/**
 * This class holds all view bindings for {@link FragmentSettingsEmailPreviewBindingImpl}
 */
public abstract class FragmentSettingsEmailPreviewBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Inflates the views for {@link FragmentSettingsEmailPreviewBindingImpl}
     * @param inflater The layout inflater
     * @param root The root view
     * @param attachToRoot Whether to attach to the root
     * @return The corresponding binding class instance
     */
    @NonNull
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsEmailPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null if none has been set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the views for {@link FragmentSettingsEmailPreviewBindingImpl}
     * @param inflater The layout inflater
     * @param root The root view
     * @param attachToRoot Whether to attach to the root
     * @param bindingComponent The data binding component
     * @return The corresponding binding class instance
     * @deprecated Use one of the overloaded <code>inflate</code> methods that does not use the bindingComponent
     */
    @NonNull
    @Deprecated
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsEmailPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_settings_email_preview. The view is added to root only when
        // attachToRoot is true; otherwise root just supplies layout params.
        return androidx.databinding.ViewDataBinding.<de.pelraro.android.mailapp.databinding.FragmentSettingsEmailPreviewBinding>inflateInternal(inflater, R.layout.fragment_settings_email_preview, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the views for {@link FragmentSettingsEmailPreviewBindingImpl}
     * @param inflater The layout inflater
     * @return The corresponding binding class instance
     */
    @NonNull
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsEmailPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the views for {@link FragmentSettingsEmailPreviewBindingImpl}
     * @param inflater The layout inflater
     * @param bindingComponent The data binding component
     * @return The corresponding binding class instance
     * @deprecated Use one of the overloaded <code>inflate</code> methods that does not use the bindingComponent
     */
    @NonNull
    @Deprecated
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsEmailPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Without a parent, the root's layout_ attributes get no layout params until it is placed
        // in a container.
        return androidx.databinding.ViewDataBinding.<de.pelraro.android.mailapp.databinding.FragmentSettingsEmailPreviewBinding>inflateInternal(inflater, R.layout.fragment_settings_email_preview, null, false, bindingComponent);
    }
    /**
     * Binds the provided view to the {@link FragmentSettingsEmailPreviewBindingImpl}
     * @param view The view to bind
     * @return The corresponding binding class instance
     */
    @NonNull
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsEmailPreviewBinding bind(@NonNull View view) {
        // Same default-component fallback as inflate.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the provided view to the {@link FragmentSettingsEmailPreviewBindingImpl}
     * @param view The view to bind
     * @param bindingComponent The data binding component
     * @return The corresponding binding class instance
     * @deprecated Use one of the overloaded <code>bind</code> methods that does not use the bindingComponent
     */
    @NonNull
    @Deprecated
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsEmailPreviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id decides which binding class is built, so view must be the root of
        // fragment_settings_email_preview.
        return (de.pelraro.android.mailapp.databinding.FragmentSettingsEmailPreviewBinding)bind(bindingComponent, view, R.layout.fragment_settings_email_preview);
    }
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat groupholder;
    /**
     * oneLine, twoLines and threeLines are RadioButtons; rgMaxLines is the RadioGroup.
     */
    @NonNull
    public final android.widget.RadioButton oneLine;
    @NonNull
    public final android.widget.RadioGroup rgMaxLines;
    @NonNull
    public final android.widget.RadioButton threeLines;
    @NonNull
    public final android.widget.RadioButton twoLines;
    /**
     * Use the static factory methods instead.
     */
    protected FragmentSettingsEmailPreviewBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.appcompat.widget.LinearLayoutCompat groupholder
        , @NonNull android.widget.RadioButton oneLine
        , @NonNull android.widget.RadioGroup rgMaxLines
        , @NonNull android.widget.RadioButton threeLines
        , @NonNull android.widget.RadioButton twoLines
    ) {
        // The base class keeps the component and root and sizes observers from localFieldCount.
        // The final fields are assigned exactly once, in this constructor.
        super(bindingComponent, root, localFieldCount);
        this.groupholder = groupholder;
        this.oneLine = oneLine;
        this.rgMaxLines = rgMaxLines;
        this.threeLines = threeLines;
        this.twoLines = twoLines;
    }
}
