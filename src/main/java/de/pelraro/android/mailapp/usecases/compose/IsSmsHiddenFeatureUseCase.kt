/*
 * Tells whether the account profile lists "SmsMms" among its hidden features; a missing profile or
 * list gives false.
 */
package de.pelraro.android.mailapp.usecases.compose

import de.pelraro.android.mailapp.model.Account

import javax.inject.Inject

class IsSmsHiddenFeatureUseCase @Inject constructor() {
        operator fun invoke(account:Account) :Boolean {
            return account.me?.hiddenFeatures?.contains("SmsMms") ?: false
        }
}
