/*
 * Copies email, login state, selection and sort order field by field into a new
 * AccountListUiModel.
 */
package de.pelraro.android.mailapp.settings

class AccountListPresentationToUiMapper {

    fun toUi(account: AccountListPresentationModel): AccountListUiModel {
        return AccountListUiModel(
            email = account.email,
            loggedIn = account.loggedIn,
            selected = account.selected,
            sortOrder = account.sortOrder
        )
    }
}
