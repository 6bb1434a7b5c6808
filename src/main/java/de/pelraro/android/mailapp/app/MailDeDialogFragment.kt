/*
 * Base class for data-bound dialog fragments that appear fullscreen on phones and as a centered
 * window on tablets. onCreate fetches the list, folder and contacts view models from the activity.
 * onCreateDialog builds a BackPressedDialog around a binding from createBinding, and onCreateView
 * makes a binding and calls the subclass hook. Back presses from the dialog callback and, on API
 * 33 and later, the back dispatcher both go to handleOnBackPressed. The window is resized in
 * onStart and on configuration changes, and onResume either shows an interstitial ad or clears the
 * ad permission flag.
 */
package de.pelraro.android.mailapp.app

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.MainViewModel
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.ContactsViewModel
import de.pelraro.android.mailapp.addressbook.model.Contact
import de.pelraro.android.mailapp.mails.folders.MailFolderViewModel
import de.pelraro.android.mailapp.mails.list.MailListViewModel
import de.pelraro.android.mailapp.mails.list.MailViewModel
import de.pelraro.android.mailapp.mails.ogury.AdManager
import de.pelraro.android.mailapp.utilities.BackPressedDialog

abstract class MailDeDialogFragment<T : ViewDataBinding> : DialogFragment() {

    @set:JvmName("binding")
    lateinit var binding: T
        protected set
    protected lateinit var onBackPressedCallback: OnBackPressedCallback

    @get:JvmName("mvm")
    protected val mvm: MainViewModel by activityViewModels()
    protected val mailVm: MailViewModel by activityViewModels()

    /**
     * These lateinit view models are assigned in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listVm: MailListViewModel
    internal lateinit var folderVm: MailFolderViewModel
    open lateinit var contactsVm: ContactsViewModel

    /**
     * Subclass hook, called from onCreateView only after binding has been assigned, so subclasses
     * can use binding here.
     */
    abstract fun onViewCreated(savedInstanceState: Bundle?)

    /**
     * Default back action pops one navigation destination; subclasses override it to intercept
     * back.
     */
    open fun handleOnBackPressed() {
        findNavController().navigateUp()
    }

    abstract fun createBinding(): T

    protected fun setBinding(binding: T) {
        this.binding = binding
    }

    protected fun getMvm() = mvm

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var context = requireContext()
        val dialog = BackPressedDialog(context, R.style.FullscreenDialog)


        // The binding must exist before setContentView below reads binding.root.
        binding = createBinding()

        dialog.setBackPressedCallback {
            handleOnBackPressed()
        }

        // On API 33 and later, back events may come through the predictive back dispatcher, so the
        // same handler is registered there too.
        if (Build.VERSION.SDK_INT >= 33) {
            dialog.onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) { handleOnBackPressed() }
        }

        dialog.setTitle(null)
        dialog.setContentView(binding.root)
        // Touches outside do not close the dialog, which leaves back handling as the way out.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding()
        onViewCreated(savedInstanceState)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using the activity as the provider owner returns the instances shared with the activity
        // and with other fragments of it.
        listVm = ViewModelProvider(requireActivity()).get(MailListViewModel::class.java)
        folderVm = ViewModelProvider(requireActivity()).get(MailFolderViewModel::class.java)
        contactsVm = ViewModelProvider(requireActivity()).get(ContactsViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // Resizing happens here because the dialog window exists by onStart.
        updateSize()
    }

    override fun onResume() {
        super.onResume()

        if (AdManager.canShowInterstitial()) {
            AdManager.showInterstitial()
        } else {
            // When no interstitial can be shown now, the permission flag is turned off.
            AdManager.setMayShowInterstitial(false)
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSize()
    }


    // Tablets show a centered dialog covering part of the screen, phones a fullscreen one.
    private fun updateSize() {
        if (resources.getBoolean(R.bool.isTablet)) {
            // The dialog or its window can be null, for example when the fragment is not shown as
            // a dialog, so resizing is skipped then.
            if (dialog != null && dialog!!.window != null) {
                val window = dialog!!.window
                val size = Point()
                val display: Display = window!!.getWindowManager().getDefaultDisplay()
                display.getSize(size)
                val width = size.x
                val height = size.y


                window.setGravity(Gravity.CENTER)
                // With a 1600 by 2560 display this gives a window of 1200 by 2432, since 1600 ×
                // 0.75 = 1200 and 2560 × 0.95 = 2432.
                window.setLayout((width * 0.75).toInt(), (height * 0.95).toInt())
                window.setElevation(20F)
            }
        } else {
            if (dialog != null && dialog!!.window != null) {
                val window = dialog!!.window
                window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
            }

        }

    }

    /**
     * Deletion goes to the activity-scoped contacts view model, so it needs onCreate to have run
     * first.
     */
    fun delete(contact: Contact) {
        contactsVm.delete(contact)
    }
}
