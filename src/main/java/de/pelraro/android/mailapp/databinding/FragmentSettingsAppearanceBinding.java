package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.pelraro.android.mailapp.R;

/**
 * This class holds all view bindings for {@link FragmentSettingsAppearanceBindingImpl}
 */
public abstract class FragmentSettingsAppearanceBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Inflates the views for {@link FragmentSettingsAppearanceBindingImpl}
     * @param inflater The layout inflater
     * @param root The root view
     * @param attachToRoot Whether to attach to the root
     * @return The corresponding binding class instance
     */
    @NonNull
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsAppearanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which is null if none was registered.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the views for {@link FragmentSettingsAppearanceBindingImpl}
     * @param inflater The layout inflater
     * @param root The root view
     * @param attachToRoot Whether to attach to the root
     * @param bindingComponent The data binding component
     * @return The corresponding binding class instance
     * @deprecated Use one of the overloaded <code>inflate</code> methods that does not use the bindingComponent
     */
    @NonNull
    @Deprecated
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsAppearanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_settings_appearance through inflateInternal. root is the parent for
        // layout params, and the new view is added to it only when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<de.pelraro.android.mailapp.databinding.FragmentSettingsAppearanceBinding>inflateInternal(inflater, R.layout.fragment_settings_appearance, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the views for {@link FragmentSettingsAppearanceBindingImpl}
     * @param inflater The layout inflater
     * @return The corresponding binding class instance
     */
    @NonNull
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the views for {@link FragmentSettingsAppearanceBindingImpl}
     * @param inflater The layout inflater
     * @param bindingComponent The data binding component
     * @return The corresponding binding class instance
     * @deprecated Use one of the overloaded <code>inflate</code> methods that does not use the bindingComponent
     */
    @NonNull
    @Deprecated
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsAppearanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the root's layout_ attributes get no layout params until the view is
        // placed in a container.
        return androidx.databinding.ViewDataBinding.<de.pelraro.android.mailapp.databinding.FragmentSettingsAppearanceBinding>inflateInternal(inflater, R.layout.fragment_settings_appearance, null, false, bindingComponent);
    }
    /**
     * Binds the provided view to the {@link FragmentSettingsAppearanceBindingImpl}
     * @param view The view to bind
     * @return The corresponding binding class instance
     */
    @NonNull
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsAppearanceBinding bind(@NonNull View view) {
        // Same default-component fallback as the inflate overloads.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the provided view to the {@link FragmentSettingsAppearanceBindingImpl}
     * @param view The view to bind
     * @param bindingComponent The data binding component
     * @return The corresponding binding class instance
     * @deprecated Use one of the overloaded <code>bind</code> methods that does not use the bindingComponent
     */
    @NonNull
    @Deprecated
    public static de.pelraro.android.mailapp.databinding.FragmentSettingsAppearanceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id chooses the binding class, so view must come from
        // fragment_settings_appearance or the cast fails.
        return (de.pelraro.android.mailapp.databinding.FragmentSettingsAppearanceBinding)bind(bindingComponent, view, R.layout.fragment_settings_appearance);
    }
    /**
     * designDark, designLight and designSystem map to the ids design_dark, design_light and
     * design_system.
     */
    @NonNull
    public final android.widget.RadioButton designDark;
    @NonNull
    public final android.widget.RadioButton designLight;
    @NonNull
    public final android.widget.RadioButton designSystem;
    /**
     * groupholder keeps the id name unchanged, since groupholder has no underscore to convert.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat groupholder;
    /**
     * rgDesign holds the view with id rg_design.
     */
    @NonNull
    public final android.widget.RadioGroup rgDesign;
    /**
     * Use the static factory methods instead.
     */
    protected FragmentSettingsAppearanceBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.RadioButton designDark
        , @NonNull android.widget.RadioButton designLight
        , @NonNull android.widget.RadioButton designSystem
        , @NonNull androidx.appcompat.widget.LinearLayoutCompat groupholder
        , @NonNull android.widget.RadioGroup rgDesign
    ) {
        // The base class keeps the component and root and sizes observers from localFieldCount.
        // The fields below are final and set only here.
        super(bindingComponent, root, localFieldCount);
        this.designDark = designDark;
        this.designLight = designLight;
        this.designSystem = designSystem;
        this.groupholder = groupholder;
        this.rgDesign = rgDesign;
    }
}
