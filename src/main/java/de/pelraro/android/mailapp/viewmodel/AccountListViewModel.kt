/*
 * Drives a list of mail accounts. Each action reads accounts from AccountRepository, maps them
 * with one shared mapper, and publishes them through updateViewState. Choosing a logged-in
 * account, or losing the selected one, goes through switchToAccount, which selects the account,
 * notifies, and navigates to the inbox. Logout takes two calls: onLogoutAction only asks for a
 * confirmation dialog, and onLogoutConfirmedAction does the work in viewModelScope. After a logout
 * or removal, if no logged-in account is left, NoMoreAccountsLoggedIn is sent instead of a switch.
 */
package de.pelraro.android.mailapp.viewmodel

import androidx.lifecycle.viewModelScope
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.nav.PresentationDestination
import de.pelraro.android.mailapp.repository.AccountRepository
import de.pelraro.android.mailapp.settings.AccountListDomainToPresentationMapper
import de.pelraro.android.mailapp.settings.AccountListNotification
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.viewstate.AccountListViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AccountListViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val accountUseCases: AccountUseCases,
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<AccountListViewState, AccountListNotification>(useCaseExecutorProvider) {

    /**
     * One mapper instance is reused by every list refresh in this class.
     */
    private val accountListToPresentationMapper = AccountListDomainToPresentationMapper()

    override fun initialState() = AccountListViewState()


    /**
     * Replaces the whole list. hasMultipleAccounts is true only for two or more accounts, so one
     * account gives false.
     */
    fun onEnter() {
        val domainAccounts = this.accountRepository.allAccounts
        updateViewState { viewState ->
            val presentationAccount =
                domainAccounts.map { accountListToPresentationMapper.toPresentation(it) }
            viewState.copy(
                accounts = presentationAccount,
                hasMultipleAccounts = domainAccounts.size > 1
            )
        }
    }

    fun onAddAccountAction() {
        // Passes true, whereas the paths for unknown or logged-out accounts below pass false.
        navigateTo(PresentationDestination.AddAccount(true))
    }

    /**
     * An unknown email or a logged-out account leads to AddAccount(false) instead of a switch.
     */
    fun onAccountSelectAction(email: String) {
        val account = this.accountRepository.getAccount(email)
        if (account != null && account.loggedIn) {
            switchToAccount(account)

        } else {
            navigateTo(PresentationDestination.AddAccount(false))
        }
    }

    fun onLogoutAction(email: String) {
        val account = this.accountRepository.getAccount(email)
        // An unknown email does nothing at all, and no dialog is shown.
        if (account != null) {
            if (account.loggedIn) {
                this.notify(AccountListNotification.ShowLogoutDialog(email = email))
            } else {
                navigateTo(PresentationDestination.AddAccount(false))
            }
        }
    }

    /**
     * Called when the user confirmed the logout dialog
     */
    fun onLogoutConfirmedAction(email: String) {
        val account = this.accountRepository.getAccount(email)
        if (account != null) {
            // Read before the coroutine starts, so the choice made after logout depends on the
            // selection as it was beforehand.
            val wasSelectedAccount = account.selected
            viewModelScope.launch {
                // Everything below runs after logout returns, so loggedInAccounts already excludes
                // this account if logout cleared its logged-in state.
                this@AccountListViewModel.accountUseCases.logout(account)
                val loggedInAccounts = this@AccountListViewModel.accountRepository.loggedInAccounts
                // There are three outcomes: no logged-in accounts left, the selected account was
                // logged out so switch to the first remaining one, or another account was logged
                // out so the first remaining one is selected without navigating.
                if (loggedInAccounts.isEmpty()) {
                    // no logged in account left
                    this@AccountListViewModel.notify(AccountListNotification.NoMoreAccountsLoggedIn)
                } else if (wasSelectedAccount) {
                    // user was logged in and we have another account to switch to
                    this@AccountListViewModel.switchToAccount(loggedInAccounts[0])
                } else {
                    // the logged out account was not the selected one, select the first logged in account
                    this@AccountListViewModel.accountRepository.setSelectedAccount(loggedInAccounts[0])
                    // Only this branch refreshes the list here, clearing isSwitching as well; the
                    // previous branch hands off to switchToAccount, which navigates away.
                    val domainAccounts = this@AccountListViewModel.accountRepository.allAccounts
                    updateViewState { viewState ->
                        val presentationAccount =
                            domainAccounts.map {
                                this@AccountListViewModel.accountListToPresentationMapper.toPresentation(
                                    it
                                )
                            }
                        viewState.copy(
                            accounts = presentationAccount,
                            hasMultipleAccounts = domainAccounts.size > 1,
                            isSwitching = false
                        )
                    }
                }
            }
        }
    }

    fun onAccountListSortOrderChanged(emails: List<String>) {
        // Only accounts changes, because reordering keeps the count the same and leaves
        // hasMultipleAccounts valid.
        val updatedAccountList = this.accountRepository.updateSortOrder(emails)
        updateViewState { viewState ->
            val presentationAccount =
                updatedAccountList.map { accountListToPresentationMapper.toPresentation(it) }
            viewState.copy(
                accounts = presentationAccount
            )
        }
    }

    /**
     * The steps run in order within one call: set isSwitching, store the selection, send
     * OnAccountChanged, clear isSwitching, then navigate to the folder "INBOX" titled with the
     * inbox string.
     */
    private fun switchToAccount(account: Account) {
        updateViewState { viewState ->
            viewState.copy(
                isSwitching = true
            )
        }
        this.accountRepository.setSelectedAccount(account)
        notify(AccountListNotification.OnAccountChanged(account))
        updateViewState { viewState ->
            viewState.copy(
                isSwitching = false
            )
        }
        navigateTo(
            PresentationDestination.AccountChange(
                title = MailApp.get(R.string.inbox),
                folderName = "INBOX"
            )
        )
    }

    fun onDeleteAccountConfirmedAction(email: String) {
        val account = this.accountRepository.getAccount(email)
        // An unknown email returns silently, and no coroutine is started.
        if (account == null) {
            return
        }
        val wasSelectedAccount = account.selected
        viewModelScope.launch {
            // The account is removed first, and the remaining list is published before checking
            // which accounts are still logged in.
            this@AccountListViewModel.accountUseCases.removeAccount(account.email)
            val domainAccounts = this@AccountListViewModel.accountRepository.allAccounts
            updateViewState { viewState ->
                val presentationAccount =
                    domainAccounts.map {
                        this@AccountListViewModel.accountListToPresentationMapper.toPresentation(
                            it
                        )
                    }
                viewState.copy(
                    accounts = presentationAccount,
                    hasMultipleAccounts = domainAccounts.size > 1,
                    isSwitching = false
                )
            }
            val loggedInAccounts = this@AccountListViewModel.accountRepository.loggedInAccounts
            // If the removed account was not the selected one and others are still logged in, only
            // the list refresh above happens and the selection stays as it is.
            if (loggedInAccounts.isEmpty()) {
                // no logged in account left
                this@AccountListViewModel.notify(AccountListNotification.NoMoreAccountsLoggedIn)
            } else if (wasSelectedAccount) {
                // user was logged in and we have another account to switch to
                this@AccountListViewModel.switchToAccount(loggedInAccounts[0])
            }
        }
    }

    /**
     * Republishes a copy of the current state with every field unchanged.
     */
    fun triggerViewStateUpdate() {
        updateViewState { viewState ->
            viewState.copy()
        }
    }

    /**
     * Flips edit mode on each call, so two calls in a row return it to its starting value.
     */
    fun onEditAccountsAction() {
        updateViewState { viewState ->
                viewState.copy(editing = !viewState.editing)
            }
    }
}
