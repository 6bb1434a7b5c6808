/*
 * Holds the main screen's state: title, subtitle and back-navigation flags as LiveData, plus a
 * MainViewState changed through BaseViewModel's updateViewState and one-off MainNotification
 * events sent through notify. Account questions go to AccountUseCases and AccountRepository, while
 * the onboarding flag and the daily version-check timestamp live in MailApp's shared preferences.
 * Background work runs either through BaseViewModel's execute, with showError as its error
 * callback, or directly in viewModelScope. The firstStart and intentStarted flags tie
 * setAppStopped, setIntentStarted and appStart together: a stop that is neither a configuration
 * change nor intent-started marks the next appStart as a first start, and that start refreshes the
 * account profile.
 */
package de.pelraro.android.mailapp.viewmodel

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.Me
import de.pelraro.android.mailapp.repository.AccountRepository
import de.pelraro.android.mailapp.settings.MainNotification
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.UpdateAccountMeUseCase
import de.pelraro.android.mailapp.viewstate.MainViewState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val accountUseCases: AccountUseCases,
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<MainViewState, MainNotification>(useCaseExecutorProvider) {

    private val _title = MutableLiveData<String>()
    val title: LiveData<String>
        get() = _title

    private val _subtitle = MutableLiveData<String>()
    val subtitle: LiveData<String>
        get() = _subtitle

    private var _showNavigateBack = MutableLiveData<Boolean>()
    var showNavigateBack: LiveData<Boolean> = _showNavigateBack

    override fun initialState(): MainViewState = MainViewState()

    /**
     * The subtitle shows the selected account's email, or an empty string when no account is
     * selected.
     */
    fun setupTitle(title: String, showNavigateBack: Boolean) {
        _title.value = title
        _subtitle.value = accountUseCases.getSelectedAccount()?.email ?: ""
        _showNavigateBack.value = showNavigateBack
    }

    fun getSelectedAccount(): Account? {
        return accountUseCases.getSelectedAccount()
    }

    // onboarding
    fun shouldShowBoarding(): Boolean = MailApp.instance.prefs.getBoolean("onBoardingShown", true)

    /**
     * The stored flag is inverted: it defaults to true, so onboarding shows until this writes
     * false. apply saves it asynchronously.
     */
    fun setBoardingWasShown() {
        val prefs = MailApp.instance.prefs
        val editor = prefs.edit()
        editor.putBoolean("onBoardingShown", false)
        editor.apply()
    }

    /**
     * Switch the account by a mail account in intent.
     */
    fun switchLogin(intent: Intent): Account? {
        // The notification extra is checked before the widget extra. Whichever extra is read is
        // removed from the intent, so handling the same intent again does not repeat that switch.
        val txtMailToOpen =
            when {
                intent.hasExtra("NOTIFICATION_MAIL_ACCOUNT") -> {
                    intent.getStringExtra("NOTIFICATION_MAIL_ACCOUNT").also {
                        intent.removeExtra("NOTIFICATION_MAIL_ACCOUNT")
                    }
                }
                intent.hasExtra("WIDGET_SWITCH_ACCOUNT") -> {
                    intent.getStringExtra("WIDGET_SWITCH_ACCOUNT").also {
                        intent.removeExtra("WIDGET_SWITCH_ACCOUNT")
                    }
                }
                else -> null
            }

        val selectedAccount = getSelectedAccount()
        return if (txtMailToOpen != null) {
            // The result is null and the current selection stays as it was when the requested
            // account is unknown, logged out or has no tokens. Only an account passing both checks
            // becomes selected.
            if (selectedAccount == null || selectedAccount.email != txtMailToOpen) {
                // the account is not the selected account, try to switch
                accountRepository.getAccount(txtMailToOpen).takeIf { account ->
                    account?.loggedIn == true && account.hasTokens()
                }?.also { newSelectedAccount ->
                    // we're logged in the other account
                    accountRepository.setSelectedAccount(newSelectedAccount)
                }
            } else {
                // The email is already the selected account, keep it
                selectedAccount
            }
        } else {
            // normal start, keep current account
            selectedAccount
        }
    }

    fun appStart() {
        // updateMe runs only when firstStart is set. Both flags are then cleared, so another
        // appStart without a setAppStopped in between does not refresh again.
        if (viewState.value?.firstStart == true) {
            updateMe(true) {}
        }
        updateViewState { it.copy(firstStart = false, intentStarted = false) }
    }

    fun setAppStopped(configurationChange: Boolean) {
        // A stop caused by a configuration change, or one made while intentStarted is set, leaves
        // firstStart untouched. Only other stops make the next appStart refresh the profile.
        if (!configurationChange && !this.isIntentStarted()) {
            updateViewState { it.copy(firstStart = true) }
        }
    }

    private fun isIntentStarted(): Boolean =
        viewState.value?.intentStarted == true

    fun setIntentStarted(intentStarted: Boolean) {
        updateViewState { it.copy(intentStarted = intentStarted) }
    }

    fun isNetworkAvailable(): Boolean = accountUseCases.hasNetwork()

    /**
     * The return value tells the caller whether the error became a main notification. The
     * account-carrying errors are matched by type and the others by identity, and any unlisted
     * error yields false with nothing sent.
     */
    fun showError(error: AppError): Boolean {
        when(error) {
            is TokenError.InvalidRefreshTokenError -> {
                notify(MainNotification.InvalidRefreshTokenNotification(error.account))
                return true
            }
            is AppError.AccountDisabledError -> {
                notify(MainNotification.AccountDisabledNotification(error.account))
                return true
            }
            AppError.InvalidApiVersion -> {
                notify(MainNotification.InvalidApiVersionNotification)
                return true
            }
            TokenError.InvalidClientError -> {
                notify(MainNotification.InvalidClientNotification)
                return true
            }
            AppError.MaintenanceError -> {
                notify(MainNotification.MaintenanceNotification)
                return true
            }
            else -> {
                return false
            }
        }

    }

    fun checkAppVersion(context: Context) {
        val prefs = MailApp.instance.prefs

        // check for app version at most once a day
        val lastCheck = prefs.getLong("lastAppVersionCheck", 0L)
        val currentTime = System.currentTimeMillis()
        // 24L*3600*1000 is 86,400,000 ms. Because lastCheck defaults to 0, a first call passes,
        // while a clock set backwards gives a negative difference and also skips the check.
        if (currentTime - lastCheck < 24L*3600*1000) {
            return
        }
        // The timestamp is committed before the check starts, so a check that fails still counts
        // as done for the next 24 hours.
        val editor = prefs.edit()
        editor.putLong("lastAppVersionCheck", currentTime)
        editor.commit()

        // The first callback ignores its argument. Errors go to showError, so the mapped errors
        // become notifications.
        execute(accountUseCases.checkAppVersion, context, { _ -> }, {
            if (it.updateMessage in 1..5) {
                // value between 1 and 5 is a real message. Show it
                notify(MainNotification.ShowUpdateMessage(it.updateMessage))
            }
        }, this::showError)
    }

    fun isSmsHiddenFeature(): Boolean {
        // hidden when no account is selected
        val isHidden = getSelectedAccount()?.let {
            accountUseCases.isSmsHiddenFeature(it)
        } ?: true

        return isHidden
    }

    fun isFaxHiddenFeature(): Boolean {
        // hidden when no account is selected
        val isHidden = getSelectedAccount()?.let {
            accountUseCases.isFaxHiddenFeature(it)
        } ?: true

        return isHidden
    }

    /**
     * Unlike the hidden-feature checks, here a missing account makes fax count as possible,
     * because this fallback is also true.
     */
    fun isFaxPossible(): Boolean {
        val possible = getSelectedAccount()?.let {
            accountUseCases.isFaxPossible(it)
        } ?: true

        return possible
    }

    fun isPostcardHiddenFeature(): Boolean {
        val isHidden = getSelectedAccount()?.let {
            accountUseCases.isPostcardHiddenFeature(it)
        } ?: true

        return isHidden
    }

    /**
     * When no account is selected, nothing is executed and onResult is never called. Errors reach
     * showError, not onResult.
     */
    fun updateMe(countAppStart: Boolean, onResult: (Me) -> Unit) {
        getSelectedAccount()?.let {
            execute(accountUseCases.updateAccountMe, UpdateAccountMeUseCase.Parameters(it, countAppStart), { _ -> }, { me ->
                onResult(me)
            }, this::showError)
        }
    }

    /**
     * Logout from all accounts and call the continuation afterwards
     */
    fun logoutAll(continuation: () -> Unit) {
        viewModelScope.launch {
            // The continuation runs only after logoutAll finishes, and both are cancelled if
            // viewModelScope ends first.
            accountUseCases.logoutAll()
            continuation()
        }
    }

    fun activatePush(account: Account, newToken: String) {
        viewModelScope.launch {
            val oldToken = MailApp.getOldDeviceToken()
            // Example: old token A and new token B give needRemove true, so A is passed as
            // checkOldToken. An old token that is null or equal to B passes null instead.
            val needRemove: Boolean = oldToken != null && oldToken != newToken
            val checkOldToken = if (needRemove) oldToken else null
            accountRepository.activatePush(account, newToken, checkOldToken, MailApp.getFolder(account))

            // The stored old token is cleared only after activatePush returns, so if that call
            // throws, the token stays stored.
            if (needRemove) {
                MailApp.setOldDeviceToken(null)
            }
        }
    }

    /**
     * Set the main view state
     *
     * @param showNavigation whether app-wide navigation should be shown
     * @param showFab whether fab should be shown
     * @param showDualPane whether the dual pane layout is shown
     */
    fun setMainViewState(showNavigation: Boolean, showFab: Boolean, showDualPane: Boolean) {
        updateViewState { it.copy(showDualPane = showDualPane, showFab = showFab, showNavigation = showNavigation) }
    }

    /**
     * Set the main view state
     *
     * @param showNavigation whether app-wide navigation should be shown
     * @param showFab whether fab should be shown
     */
    fun setMainViewState(showNavigation: Boolean, showFab: Boolean) {
        // This overload leaves showDualPane at its current value.
        updateViewState { it.copy(showFab = showFab, showNavigation = showNavigation) }
    }

    /**
     * Show the navigation
     *
     * @param showNavigation whether app-wide navigation should be shown
     */
    fun showNavigation(showNavigation: Boolean) {
        updateViewState { it.copy(showNavigation = showNavigation) }
    }

    fun setLockInterstitialVisible(visible: Boolean) {
        updateViewState { it.copy(lockInterstitialVisible = visible) }
    }


    /**
     * Sets whether the splash screen should be kept on screen.
     */
    fun setShouldKeepSplashOnScreen(shouldKeepSplashOnScreen: Boolean) {
        updateViewState { it.copy(shouldKeepSplashOnScreen = shouldKeepSplashOnScreen) }
    }

}
