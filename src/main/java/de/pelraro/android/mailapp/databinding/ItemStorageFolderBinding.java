/*
 * Holds references to five views of the storage folder layout; each is final and set once by the
 * protected constructor, called from a concrete subclass. The inflate overloads create the layout,
 * optionally into a parent, and the bind overloads wrap a view already inflated from it. Forms
 * without a component fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * forms, which alone pass the item_storage_folder layout id to ViewDataBinding. The root view is
 * not among the fields.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemStorageFolderBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView folderImage;
    @NonNull
    public final android.widget.ImageView ivStorageFolderDelete;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView realyDelete;

    /**
     * The views arrive in alphabetical order of field name; name and realyDelete are both
     * TextView, so swapping them would compile and bind the wrong view.
     */
    protected ItemStorageFolderBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount
        , android.view.View divider
        , androidx.appcompat.widget.AppCompatImageView folderImage
        , android.widget.ImageView ivStorageFolderDelete
        , android.widget.TextView name
        , android.widget.TextView realyDelete
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.folderImage = folderImage;
        this.ivStorageFolderDelete = ivStorageFolderDelete;
        this.name = name;
        this.realyDelete = realyDelete;
    }

    @NonNull
    public static ItemStorageFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemStorageFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false only lends layout parameters; with true the
        // layout is added to root.
        return ViewDataBinding.<ItemStorageFolderBinding>inflateInternal(inflater, de.pelraro.android.mailapp.R.layout.item_storage_folder, root, attachToRoot, component);
    }
    @NonNull
    public static ItemStorageFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemStorageFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflate: there is no parent, so no layout parameters come from one.
        return ViewDataBinding.<ItemStorageFolderBinding>inflateInternal(inflater, de.pelraro.android.mailapp.R.layout.item_storage_folder, null, false, component);
    }
    public static ItemStorageFolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStorageFolderBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view of the item_storage_folder layout; the cast narrows the library's
        // general result to this type.
        return (ItemStorageFolderBinding)bind(component, view, de.pelraro.android.mailapp.R.layout.item_storage_folder);
    }

}
