/*
 * Holds typed references to the four views of an attachment row and offers static factories to
 * create or attach it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_attachment, and each bind overload wraps an already inflated view. The overloads
 * without a component use DataBindingUtil.getDefaultComponent. The concrete subclass supplies the
 * views through the protected constructor.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;

/**
 * Binding for R.layout.item_attachment: one attachment of the mail detail strip with its name,
 * size and icon or preview.
 */
public abstract class ItemAttachmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView attachmentItemName;

    @NonNull
    public final TextView attachmentItemSize;

    @NonNull
    public final AppCompatImageView storageFileIcon;

    /** Remove button, shown by the composer only. */
    @NonNull
    public final ImageView delete;

    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable fields the
     * subclass tracks.
     */
    protected ItemAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView attachmentItemName, TextView attachmentItemSize, AppCompatImageView storageFileIcon, ImageView delete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachmentItemName = attachmentItemName;
        this.attachmentItemSize = attachmentItemSize;
        this.storageFileIcon = storageFileIcon;
        this.delete = delete;
    }

    @NonNull
    public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters; the view is added to it only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_attachment, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller must add the returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_attachment, null, false, component);
    }

    public static ItemAttachmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to create for the view; the result is cast
        // to this type.
        return (ItemAttachmentBinding) bind(component, view, R.layout.item_attachment);
    }
}
