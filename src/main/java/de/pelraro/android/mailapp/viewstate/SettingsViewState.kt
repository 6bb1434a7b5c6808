/*
 * Data class pairing each Account with an Int, plus a loading flag.
 */
package de.pelraro.android.mailapp.viewstate

import de.pelraro.android.mailapp.model.Account

data class SettingsViewState(
        val accounts: List<Pair<Account, Int>> = emptyList(),
        val loading: Boolean = false
)
