/*
 * Declares twelve view references of the storage file row, rooted at a SwipeLayout held in
 * swipeItems. The protected constructor stores them in final fields, and a concrete subclass fills
 * those fields from the inflated layout. Callers get a binding through inflate, which creates the
 * row from item_storage_files, or through bind, which wraps a row already inflated. The
 * non-deprecated overloads add DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones, which alone call into ViewDataBinding.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemStorageFilesBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bottomWraper;
    @NonNull
    public final android.widget.TextView delete;
    @NonNull
    public final android.widget.TextView move;
    @NonNull
    public final android.view.View separator;
    @NonNull
    public final androidx.cardview.widget.CardView storageFileCard;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout storageItem;
    @NonNull
    public final android.widget.ImageView storageItemArrowRight;
    @NonNull
    public final android.widget.CheckBox storageItemCheckbox;
    @NonNull
    public final android.widget.TextView storageItemFiledetails;
    @NonNull
    public final android.widget.TextView storageItemFilename;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView storageItemIcon;
    @NonNull
    public final com.daimajia.swipe.SwipeLayout swipeItems;

    /**
     * The views arrive in alphabetical order of field name, not layout order. delete and move are
     * both TextView, and so are storageItemFiledetails and storageItemFilename, so a swapped
     * argument would compile and bind the wrong view.
     */
    protected ItemStorageFilesBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount
        , android.widget.LinearLayout bottomWraper
        , android.widget.TextView delete
        , android.widget.TextView move
        , android.view.View separator
        , androidx.cardview.widget.CardView storageFileCard
        , androidx.constraintlayout.widget.ConstraintLayout storageItem
        , android.widget.ImageView storageItemArrowRight
        , android.widget.CheckBox storageItemCheckbox
        , android.widget.TextView storageItemFiledetails
        , android.widget.TextView storageItemFilename
        , androidx.appcompat.widget.AppCompatImageView storageItemIcon
        , com.daimajia.swipe.SwipeLayout swipeItems
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomWraper = bottomWraper;
        this.delete = delete;
        this.move = move;
        this.separator = separator;
        this.storageFileCard = storageFileCard;
        this.storageItem = storageItem;
        this.storageItemArrowRight = storageItemArrowRight;
        this.storageItemCheckbox = storageItemCheckbox;
        this.storageItemFiledetails = storageItemFiledetails;
        this.storageItemFilename = storageItemFilename;
        this.storageItemIcon = storageItemIcon;
        this.swipeItems = swipeItems;
    }

    @NonNull
    public static ItemStorageFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched on each call and passed on unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemStorageFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument fixes the generic return of inflateInternal to this class;
        // the layout id decides which concrete binding the library builds.
        return ViewDataBinding.<ItemStorageFilesBinding>inflateInternal(inflater, de.pelraro.android.mailapp.R.layout.item_storage_files, root, attachToRoot, component);
    }
    @NonNull
    public static ItemStorageFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemStorageFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller must attach the returned row
        // itself.
        return ViewDataBinding.<ItemStorageFilesBinding>inflateInternal(inflater, de.pelraro.android.mailapp.R.layout.item_storage_files, null, false, component);
    }
    public static ItemStorageFilesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStorageFilesBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for an existing view against item_storage_files and casts it to
        // this type.
        return (ItemStorageFilesBinding)bind(component, view, de.pelraro.android.mailapp.R.layout.item_storage_files);
    }

}
