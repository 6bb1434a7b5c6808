/*
 * Copies email, login state, selection and sort order from a domain Account into an
 * AccountListPresentationModel, before AccountListPresentationToUiMapper builds the UI model.
 */
package de.pelraro.android.mailapp.settings

import de.pelraro.android.mailapp.model.Account

class AccountListDomainToPresentationMapper {

    fun toPresentation(account: Account): AccountListPresentationModel {
        return AccountListPresentationModel(
            email = account.email,
            loggedIn = account.loggedIn,
            selected = account.selected,
            sortOrder = account.sortOrder
        )
    }
}
