/*
 * Immutable holder whose defaults mean no accounts, no editing, no loading and the logout-all
 * layout hidden.
 */
package de.pelraro.android.mailapp.viewstate

import de.pelraro.android.mailapp.settings.AccountListPresentationModel

data class AccountListViewState(
        val editing: Boolean = false,
        val accounts: List<AccountListPresentationModel> = emptyList(),
        val layoutLogoutAllVisible: Boolean = false,
        val loading: Boolean = false)
