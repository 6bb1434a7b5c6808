/*
 * Holds the main screen's state. On creation it picks the active account from the account
 * repository: the selected account first, then the first logged-in one, and it sets showLogin when
 * neither exists. Visibility flags are observable for data binding, and the toolbar title goes
 * through a callback the host registers with setTitleSetter. The app version check runs in
 * viewModelScope and reports through a callback.
 */
package de.pelraro.android.mailapp

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MyLog
import de.pelraro.android.mailapp.app.usecase.CheckAppVersionUseCase
import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.login.model.Account
import de.pelraro.android.mailapp.login.model.AppVersionResponse
import javax.inject.Inject
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    private val checkAppVersionUseCase: CheckAppVersionUseCase,
    private val isNetworkAvailableUseCase: CheckHasNetworkUseCase
) : ViewModel() {
    var checked = false
    /**
     * Renamed on the JVM because the default setter name would clash with the setTitleSetter
     * function below, which has the same signature.
     */
    @set:JvmName("titleSetter")
    var titleSetter: ((String) -> Unit)? = null
    @JvmField
    var lockInterstitialVisible = ObservableBoolean(false)
    var navbarVisible = ObservableBoolean(false)
    @JvmField
    var fabVisible = ObservableField(false)
    private var mAccount: Account?
    var showLogin = false

    init {
        MyLog.d(null, identity + "::init")
        if (MailApp.getInstance().accountRepository.hasSelectedAccount()) {
            mAccount = MailApp.getInstance().accountRepository.selectedAccount
            showLogin = false
        } else {
            val accounts: List<Account> = MailApp.getInstance().accountRepository.getLoggedInAccounts()
            if (accounts.isEmpty()) {
                mAccount = null
                showLogin = true
            } else {
                // The first logged-in account is only kept here; unlike switchAccount, nothing is
                // written back as the repository's selection.
                mAccount = accounts[0]
                showLogin = false
            }
        }
    }

    fun setNavbarVisible(visible: Boolean) {
        navbarVisible.set(visible)
    }

    fun setToolbarTitle(title: String) {
        titleSetter?.invoke(title)
    }

    /**
     * Does nothing for a null email or for one equal to the selected account's. Otherwise, with
     * a@x selected and email b@x: if b@x is logged in with tokens it becomes selected; if not,
     * showLogin turns true and mAccount stays a@x.
     */
    fun switchAccount(email: String?) {
        val swtichUser = !(MailApp.getInstance().accountRepository.hasSelectedAccount() &&
                MailApp.getInstance().accountRepository.selectedAccount!!.email == email)
        if (email != null && swtichUser) {
            val account = MailApp.getInstance().accountRepository.getAccount(email)
            if (account != null && account.loggedIn && account.hasTokens()) {
                MailApp.getInstance().accountRepository.setSelectedAccount(account)
                mAccount = account
                showLogin = false
            } else {
                showLogin = true
            }
        }
    }

    private val identity: String
        get() = javaClass.simpleName + '@' + Integer.toHexString(System.identityHashCode(this))

    /**
     * The getter is renamed for the same reason: its default JVM name would clash with
     * isNetworkAvailable() below.
     */
    val isNetworkAvailable: Boolean @JvmName("networkAvailable") get() = isNetworkAvailable()

    fun setTitleSetter(setter: (String) -> Unit) {
        titleSetter = setter
    }

    fun isNetworkAvailable() : Boolean {
        return isNetworkAvailableUseCase.invoke()
    }

   fun checkAppVersion(versionCode: Int, onResult: (Result<AppVersionResponse>) -> Unit) {
        viewModelScope.launch {
            val result = checkAppVersionUseCase(versionCode)
            onResult(result)
        }
    }
}
