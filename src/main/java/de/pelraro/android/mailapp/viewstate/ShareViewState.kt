/*
 * Immutable state for a share screen: the account list, the chosen account, and separate visible
 * and enabled flags for each of five channels, so a channel can be shown yet disabled.
 */
package de.pelraro.android.mailapp.viewstate

import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.settings.AccountListPresentationModel

/**
 * With all defaults there are no accounts, no selection, and every channel is hidden and disabled.
 */
data class ShareViewState(
    val accounts: List<AccountListPresentationModel> = emptyList(),
    val selectedAccount: Account? = null,
    val mailVisible: Boolean = false,
    val smsVisible: Boolean = false,
    val faxVisible: Boolean = false,
    val postcardVisible: Boolean = false,
    val onlineStorageVisible: Boolean = false,
    val mailEnabled: Boolean = false,
    val smsEnabled: Boolean = false,
    val faxEnabled: Boolean = false,
    val postcardEnabled: Boolean = false,
    val onlineStorageEnabled: Boolean = false,
)
