/*
 * A base fragment that records its creation, view creation, resume, pause and destruction
 * callbacks as "lifecycle" events through MyLog. Each event carries the current screen and an
 * identity string made from the runtime class name and identity hash. In onCreate it takes the
 * list and contacts view models from the activity scope, so subclasses share those instances with
 * other fragments of the same activity. On resume it asks AdManager whether to show an
 * interstitial. It also offers helpers that delete a contact and hide the soft keyboard.
 */
package de.pelraro.android.mailapp.app

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import de.pelraro.android.mailapp.MainViewModel
import de.pelraro.android.mailapp.addressbook.ContactsViewModel
import de.pelraro.android.mailapp.addressbook.model.Contact
import de.pelraro.android.mailapp.mails.list.MailListViewModel
import de.pelraro.android.mailapp.mails.list.MailViewModel
import de.pelraro.android.mailapp.mails.ogury.AdManager

open class MailDeFragment : Fragment() {
    /**
     * Activity-scoped, so every fragment of the host activity gets the same MailViewModel
     * instance.
     */
    protected val mailVm: MailViewModel by activityViewModels()
    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException, and so
     * does calling delete before onCreate.
     */
    open lateinit var contactsVm: ContactsViewModel
    open lateinit var listVm: MailListViewModel
    open val mvm: MainViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Bundle().apply {
            putString("CurrentScreen", MyLog.currentScreen)
            putString("Source", "${getIdentity()}::onCreate")
            if (savedInstanceState != null)
                putBundle("savedInstanceState", savedInstanceState)
            // This is the action of the intent that started the host activity. It can be null, and
            // a Bundle stores that as a null entry.
            putString("IntentAction", requireActivity().intent.action)
        }.also { MyLog.logEvent("lifecycle", it) }

        // Passing the activity as owner returns the activity-scoped instance, the same one an
        // activityViewModels delegate would give.
        listVm = ViewModelProvider(requireActivity()).get(MailListViewModel::class.java)
        contactsVm = ViewModelProvider(requireActivity()).get(ContactsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Bundle().apply {
            putString("CurrentScreen", MyLog.currentScreen)
            putString("Source", "${getIdentity()}::onViewCreated")
            if (savedInstanceState != null)
                putBundle("savedInstanceState", savedInstanceState)

            putString("IntentAction", requireActivity().intent.action)
        }.also { MyLog.logEvent("lifecycle", it) }
    }

    override fun onResume() {
        super.onResume()
        Bundle().apply {
            putString("CurrentScreen", MyLog.currentScreen)
            putString("Source", "${getIdentity()}::onResume")
        }.also { MyLog.logEvent("lifecycle", it) }
        // The check runs on every resume, so each return to a subclass fragment can trigger an
        // interstitial. When none can be shown, the mayShowInterstitial flag is cleared.
        if (AdManager.canShowInterstitial()) {
            AdManager.showInterstitial()
        } else {
            AdManager.mayShowInterstitial = false
        }
    }

    override fun onPause() {
        super.onPause()
        Bundle().apply {
            putString("CurrentScreen", MyLog.currentScreen)
            putString("Source", "${getIdentity()}::onPause")
        }.also { MyLog.logEvent("lifecycle", it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Bundle().apply {
            putString("CurrentScreen", MyLog.currentScreen)
            putString("Source", "${getIdentity()} onDestroyView")
        }.also { MyLog.logEvent("lifecycle", it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        Bundle().apply {
            putString("CurrentScreen", MyLog.currentScreen)
            putString("Source", "${getIdentity()} onDestroy")
        }.also { MyLog.logEvent("lifecycle", it) }
    }


    /**
     * Only forwards to the activity-scoped contacts view model, so the deletion is seen by every
     * fragment sharing it.
     */
    fun delete(contact: Contact) {
        contactsVm.delete(contact)
    }

    fun hideKeyboard() {
        val imm =
            requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view: View? = requireActivity().currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(requireActivity())
        }
        // Passing 0 as flags requests no special hide behaviour.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun getIdentity(): String {
        // this::class resolves to the runtime subclass. For example, a subclass named
        // InboxFragment with identity hash 255 yields "InboxFragment@ff".
        return "${this::class.java.simpleName}@${Integer.toHexString(System.identityHashCode(this))}"
    }
}
