/*
 * Extension helpers on MainActivity: lifecycle logging through MyLog tagged with getIdentity,
 * masking of a mail address, hiding the soft keyboard, and starting address-book loads through the
 * permission launcher and the contacts view model.
 */
package de.pelraro.android.mailapp

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.ContactCategory
import de.pelraro.android.mailapp.utilities.MyLog

/**
 * Class name plus hex identity hash, e.g. "MainActivity@1b2c3d", tells separate activity instances
 * apart in logs.
 */
fun MainActivity.getIdentity(): String {
    return "${this.javaClass.simpleName}@${Integer.toHexString(System.identityHashCode(this))}"
}

fun MainActivity.lifecycleLog(methodName: String, savedInstanceState: Bundle? = null) {
    val bundle = Bundle().apply {
        putString("CurrentScreen", MyLog.currentScreen)
        putString("Source", "${getIdentity()}::$methodName")
        // A null saved state is left out, while a null intent action is still stored under its
        // key.
        if (savedInstanceState != null) {
            putBundle("savedInstanceState", savedInstanceState)
        }
        putString("IntentAction", intent.action)
    }
    MyLog.logEvent("lifecycle", bundle)
}

fun MainActivity.getCensoredMail(email: String): String {
    // Keeps only the first and last character of the local part
    val mailSuffix = email.substring(email.indexOf("@mail."))
    val mailPrefix = email.substring(0, email.indexOf("@mail."))
    val indexFirstChar = mailPrefix.substring(0,1)
    val indexLastChar = mailPrefix.last()
    return "$indexFirstChar...$indexLastChar$mailSuffix"
}

fun MainActivity.hideKeyboard() {
    currentFocus?.let {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

fun MainActivity.loadAddressBook(account: Account, loadContactCategory: ContactCategory) {
    // BOTH passes this check and the APP check below, so both sources load. Pin protection is
    // paused only when the permission is missing, yet the launcher runs in either case.
    if (loadContactCategory == ContactCategory.ANDROID || loadContactCategory == ContactCategory.BOTH){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            inputPinViewModel.setPinProtectionPaused(true, "requestContactsPermissionLauncher")
        }
        requestContactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }
    if (loadContactCategory == ContactCategory.APP || loadContactCategory == ContactCategory.BOTH) {
        contactsVm.loadMailDeContacts(account, true, vm::showError)
    }
}
