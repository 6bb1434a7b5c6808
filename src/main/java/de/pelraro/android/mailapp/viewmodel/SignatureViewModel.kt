/*
 * Persists a per-account signature choice in shared preferences and exposes it through observable
 * fields for data binding. Every key is the selected account's mailMd5 followed by one of the
 * companion constants. Construction registers a save-on-change callback on the text and then loads
 * the stored values. The three mode setters switch the flags, visibility and focus, then save.
 */
package de.pelraro.android.mailapp.viewmodel

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.viewstate.SignatureViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class SignatureViewModel @Inject constructor(private val accountUseCases: AccountUseCases,
                                             useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor)
    : BaseViewModel<SignatureViewState, Unit>(useCaseExecutorProvider) {

    companion object {
        const val PARAM_SIGNATUR_NONE = "@SignatureFragment_Signature_none"
        const val PARAM_SIGNATUR_FOR_ALL = "@SignatureFragment_Signature_for_all"
        const val PARAM_SIGNATUR_FOR_MAIN = "@SignatureFragment_Signature_for_main"
        const val PARAM_SIGNATUR_TEXT = "@SignatureFragment_Signature_text"
    }

    val signature = ObservableField<String>()
    val none = ObservableBoolean()
    val forAll = ObservableBoolean()
    val forMain = ObservableBoolean()
    val signatureVisible = ObservableBoolean()

    /**
     * Must be assigned before any of the three mode setters runs, because each one calls it and
     * reading an unset lateinit fails.
     */
    lateinit var focusOnSignature: (Boolean) -> Unit

    init {
        // This callback is registered before load(), so setting the text during loading also fires
        // save(), and the defaults are written back on first use.
        signature.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                save()
            }
        })

        load()
    }

    override fun initialState(): SignatureViewState {
        return SignatureViewState()
    }

    private fun load() {
        val sharedPreferences = MailApp.instance.getPrefs()
        // Throws if no account is selected; save() makes the same assumption.
        val account = accountUseCases.getSelectedAccount()!!
        val prefix = account.mailMd5

        // With nothing stored, none is true and the other two modes are false, so the signature
        // starts hidden.
        none.set(sharedPreferences.getBoolean(prefix + PARAM_SIGNATUR_NONE, true))
        forAll.set(sharedPreferences.getBoolean(prefix + PARAM_SIGNATUR_FOR_ALL, false))
        forMain.set(sharedPreferences.getBoolean(prefix + PARAM_SIGNATUR_FOR_MAIN, false))

        val signature = sharedPreferences.getString(prefix + PARAM_SIGNATUR_TEXT,
                MailApp.get(R.string.signature_default,
                        MailApp.get(R.string.app_name)))!!
        // Trimming removes leading and trailing spaces and control characters, meaning every char
        // up to ' '.
        this.signature.set(signature.trim { it <= ' ' })

        signatureVisible.set(!none.get())
    }

    private fun save() {
        // The !! relies on load() having set the text; trimming the same way as load() keeps the
        // saved text and the shown text equal.
        val signature = this.signature.get()!!.trim { it <= ' ' }

        val sharedPreferences = MailApp.instance.getPrefs()
        val editor = sharedPreferences.edit()

        val account = accountUseCases.getSelectedAccount()!!
        val prefix = account.mailMd5

        editor.putBoolean(prefix + PARAM_SIGNATUR_NONE, none.get())
        editor.putBoolean(prefix + PARAM_SIGNATUR_FOR_ALL, forAll.get())
        editor.putBoolean(prefix + PARAM_SIGNATUR_FOR_MAIN, forMain.get())
        editor.putString(prefix + PARAM_SIGNATUR_TEXT, signature)
        editor.apply()
    }

    /**
     * Each mode setter leaves exactly one of none, forAll and forMain true.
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
