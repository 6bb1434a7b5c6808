/*
 * Holds the current account's signature text and one of three modes (none, for all, for main) as
 * observable fields for data binding, and saves them to shared preferences. On construction it
 * registers a save-on-change callback for the text and then loads the stored values. Because load
 * sets the text, a save happens right away and writes the loaded values back. Each mode method
 * sets exactly one mode flag and the text visibility, calls focusOnSignature and saves. Only text
 * changes trigger a save on their own, not flag changes.
 */
package de.pelraro.android.mailapp.settings

import android.app.Application
import android.content.SharedPreferences
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp

class SignatureViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Assigned by the fragment; calling it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var focusOnSignature: (Boolean) -> Unit

    @JvmField
    val signature = ObservableField<String>()
    @JvmField
    val none = ObservableBoolean()
    @JvmField
    val forAll = ObservableBoolean()
    @JvmField
    val forMain = ObservableBoolean()
    @JvmField
    val signatureVisible = ObservableBoolean()

    companion object {
        // Used as suffixes after the account's mailMd5, giving one set of keys per account.
        const val PARAM_SIGNATUR_TEXT = "@SignatureFragment_Signature_text"
        const val PARAM_SIGNATUR_NONE = "@SignatureFragment_Signature_none"
        const val PARAM_SIGNATUR_FOR_ALL = "@SignatureFragment_Signature_for_all"
        const val PARAM_SIGNATUR_FOR_MAIN = "@SignatureFragment_Signature_for_main"
    }

    init {
        // Registered before load(), so the signature.set in load already triggers a save.
        signature.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                save()
            }
        })
        load()
    }

    // Preference keys are prefixed with the selected account's mail hash
    private fun load() {
        val prefs = MailApp.getInstance().getPrefs()
        val mailMd5 = MailApp.getInstance().accountRepository.selectedAccount.mailMd5
        // With nothing stored, the mode is none and the text is hidden.
        none.set(prefs.getBoolean(mailMd5 + PARAM_SIGNATUR_NONE, true))
        forAll.set(prefs.getBoolean(mailMd5 + PARAM_SIGNATUR_FOR_ALL, false))
        forMain.set(prefs.getBoolean(mailMd5 + PARAM_SIGNATUR_FOR_MAIN, false))
        signature.set(
            prefs.getString(
                mailMd5 + PARAM_SIGNATUR_TEXT,
                MailApp.get(R.string.signature_default, MailApp.get(R.string.app_name))
            )!!.trim { it <= ' ' })
        // Visibility depends only on none; forAll and forMain are not consulted.
        signatureVisible.set(!none.get())
    }

    private fun save() {
        // Only the stored copy is trimmed; the observable field keeps whatever the user typed.
        val text = signature.get()!!.trim { it <= ' ' }
        val edit: SharedPreferences.Editor = MailApp.getInstance().getPrefs().edit()
        val mailMd5 = MailApp.getInstance().accountRepository.selectedAccount.mailMd5
        edit.putBoolean(mailMd5 + PARAM_SIGNATUR_NONE, none.get())
        edit.putBoolean(mailMd5 + PARAM_SIGNATUR_FOR_ALL, forAll.get())
        edit.putBoolean(mailMd5 + PARAM_SIGNATUR_FOR_MAIN, forMain.get())
        edit.putString(mailMd5 + PARAM_SIGNATUR_TEXT, text)
        // apply() writes to disk asynchronously and reports no failure.
        edit.apply()
    }

    /**
     * Each mode method clears the other two flags, so exactly one of none, forAll and forMain is
     * true afterwards.
     */
    fun setNone() {
        none.set(true)
        forAll.set(false)
        forMain.set(false)
        signatureVisible.set(false)
        focusOnSignature(false)
        save()
    }

    fun setForAll() {
        none.set(false)
        forAll.set(true)
        forMain.set(false)
        signatureVisible.set(true)
        focusOnSignature(true)
        save()
    }

    fun setForMain() {
        none.set(false)
        forAll.set(false)
        forMain.set(true)
        signatureVisible.set(true)
        focusOnSignature(true)
        save()
    }
}
