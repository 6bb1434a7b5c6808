package de.pelraro.android.mailapp.settings

import de.pelraro.android.mailapp.model.Account

/**
 * Holds different types of notifications of the account list
 */
sealed interface AccountListNotification {

    // A changed account needs to be handled
    class OnAccountChanged(val account: Account) : AccountListNotification

    // No account is logged in anymore
    object NoMoreAccountsLoggedIn : AccountListNotification

    /**
     * Carries only the email, not the Account, so receivers must identify the account by email.
     */
    class ShowLogoutDialog(val email: String) : AccountListNotification

}
