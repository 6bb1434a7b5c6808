package de.pelraro.android.mailapp.settings

import de.pelraro.android.mailapp.model.Account

/**
 * Holds different types of notifications of the settings
 */
sealed interface SettingsNotification {

    // A changed account needs to be handled
    class OnAccountChanged(val account: Account) : SettingsNotification
}
