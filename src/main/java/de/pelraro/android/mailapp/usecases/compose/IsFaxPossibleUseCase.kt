/*
 * Fax counts as possible only when the profile's fax number, as text, is neither empty nor the
 * literal "null".
 */
package de.pelraro.android.mailapp.usecases.compose

import de.pelraro.android.mailapp.model.Account

import javax.inject.Inject

class IsFaxPossibleUseCase @Inject constructor(){
    operator fun invoke(account: Account): Boolean {
        val faxNumber = account.me?.faxNumber ?: return false
        return faxNumber.toString().isNotEmpty() && faxNumber.toString() != "null"
    }
}
