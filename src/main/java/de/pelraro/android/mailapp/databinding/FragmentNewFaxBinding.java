/*
 * Declares the typed handle for the layout fragment_new_fax: final references to its seventeen
 * views, a bindable NewFaxViewModel slot, and static factories that either inflate the layout or
 * bind an existing view. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_new_fax, and the returned object is cast to this type. A subclass constructor
 * supplies the located views and implements setVm.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.compose.BubbleTextView;
import de.pelraro.android.mailapp.compose.sendFax.NewFaxViewModel;

/**
 * Subclasses provide the view lookup and the binding logic; this class only holds the shared view
 * fields and the factories.
 */
public abstract class FragmentNewFaxBinding extends ViewDataBinding {
	@NonNull
	public final ImageView btnAttachment;
	@NonNull
	public final TextView cancel;
	@NonNull
	public final LinearLayout creditsReloadLayout;
	@NonNull
	public final TextView faxAvailable;
	@NonNull
	public final FrameLayout faxImageLayout;
	@NonNull
	public final TextView faxPdfFileName;
	@NonNull
	public final ProgressBar faxPreviewProgress;
	@NonNull
	public final TextView faxPrice;
	@NonNull
	public final LinearLayout faxScrolltextAreaLayout;
	@NonNull
	public final TextView faxVon;
	@NonNull
	public final ImageView newFaxImage;
	@NonNull
	public final BubbleTextView newFaxReceivers;
	@NonNull
	public final TextView newFaxSender;
	@NonNull
	public final AppCompatEditText newFaxText;
	@NonNull
	public final TextView send;
	@NonNull
	public final TextView title;
	@NonNull
	public final ConstraintLayout toolbar;
	/**
	 * getVm reads this field; subclasses write it through setVm.
	 */
	@Bindable
	protected NewFaxViewModel mVm;

	/**
	 * Stores the views that a subclass already located. _localFieldCount tells the base class how
	 * many observable slots the subclass will register.
	 */
	protected FragmentNewFaxBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnAttachment, TextView cancel, LinearLayout creditsReloadLayout, TextView faxAvailable, FrameLayout faxImageLayout, TextView faxPdfFileName, ProgressBar faxPreviewProgress, TextView faxPrice, LinearLayout faxScrolltextAreaLayout, TextView faxVon, ImageView newFaxImage, BubbleTextView newFaxReceivers, TextView newFaxSender, AppCompatEditText newFaxText, TextView send, TextView title, ConstraintLayout toolbar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnAttachment = btnAttachment;
		this.cancel = cancel;
		this.creditsReloadLayout = creditsReloadLayout;
		this.faxAvailable = faxAvailable;
		this.faxImageLayout = faxImageLayout;
		this.faxPdfFileName = faxPdfFileName;
		this.faxPreviewProgress = faxPreviewProgress;
		this.faxPrice = faxPrice;
		this.faxScrolltextAreaLayout = faxScrolltextAreaLayout;
		this.faxVon = faxVon;
		this.newFaxImage = newFaxImage;
		this.newFaxReceivers = newFaxReceivers;
		this.newFaxSender = newFaxSender;
		this.newFaxText = newFaxText;
		this.send = send;
		this.title = title;
		this.toolbar = toolbar;
	}

	/**
	 * Each implementation decides whether a new model marks anything dirty or schedules a rebind.
	 */
	public abstract void setVm(@Nullable NewFaxViewModel vm);

	@Nullable
	public NewFaxViewModel getVm() {
		return mVm;
	}

	/**
	 * Uses the default component from DataBindingUtil. root supplies layout parameters and, when
	 * attachToRoot is true, becomes the parent.
	 */
	@NonNull
	public static FragmentNewFaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentNewFaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The layout id selects which binding class is created for the inflated views.
		return ViewDataBinding.<FragmentNewFaxBinding>inflateInternal(inflater, R.layout.fragment_new_fax, root, attachToRoot, component);
	}

	/**
	 * Inflates with no parent and without attaching, so the caller must add the root view itself.
	 */
	@NonNull
	public static FragmentNewFaxBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentNewFaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<FragmentNewFaxBinding>inflateInternal(inflater, R.layout.fragment_new_fax, null, false, component);
	}

	/**
	 * The view must come from fragment_new_fax; the layout id passed on is what matches it to this
	 * binding.
	 */
	@NonNull
	public static FragmentNewFaxBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentNewFaxBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast holds because the binding is looked up by the fragment_new_fax layout id.
		return (FragmentNewFaxBinding) bind(component, view, R.layout.fragment_new_fax);
	}
}
