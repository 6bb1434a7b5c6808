/*
 * Tells whether the account profile lists "Fax" among its hidden features; a missing profile or
 * list gives false.
 */
package de.pelraro.android.mailapp.usecases.compose

import de.pelraro.android.mailapp.model.Account

import javax.inject.Inject

class IsFaxHiddenFeatureUseCase @Inject constructor() {
    operator fun invoke(account: Account): Boolean {
        return account.me?.hiddenFeatures?.contains("Fax")
            ?: false
    }
}
