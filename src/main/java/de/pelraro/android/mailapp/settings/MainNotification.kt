package de.pelraro.android.mailapp.settings

import de.pelraro.android.mailapp.model.Account

/**
 * Holds different types of notifications of the main screen
 */
sealed interface MainNotification {

    // The account was disabled
    class AccountDisabledNotification(val account: Account) : MainNotification

    // The refresh token is invalid
    class InvalidRefreshTokenNotification(val account: Account) : MainNotification

    // The mail server is under maintenance
    object MaintenanceNotification : MainNotification

    // The network can't be reached
    object NoNetworkNotification : MainNotification

    // The client is invalid
    object InvalidClientNotification : MainNotification

    // The api version in the app is invalid
    object InvalidApiVersionNotification : MainNotification

    // Show the update message
    class ShowUpdateMessage(val number: Int) : MainNotification

}
