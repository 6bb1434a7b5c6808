/*
 * Converts between the account DTO and the model field by field in the same order; null tokens or
 * me stay null either way.
 */
package de.pelraro.android.mailapp.mapper

import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.AccountDto

fun AccountDto.toAccount(): Account = Account(
    email,
    tokens?.toTokenBundle(),
    me?.map(),
    loggedIn,
    selected,
    sortOrder
)

fun Account.toDto(): AccountDto = AccountDto(
    email,
    tokens?.toDto(),
    me?.toDto(),
    loggedIn,
    selected,
    sortOrder
)
