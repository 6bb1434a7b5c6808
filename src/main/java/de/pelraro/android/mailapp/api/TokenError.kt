/*
 * Groups token and login failure outcomes as nested error types under the app-wide AppError base.
 * The nested objects hold no data; InvalidRefreshTokenError alone carries the Account it concerns,
 * so a handler can tell whose refresh token was refused. As TokenError is sealed, a when over its
 * subtypes declared here can be exhaustive.
 */
package de.pelraro.android.mailapp.api

import de.pelraro.android.mailapp.model.Account

sealed class TokenError : AppError() {

    class InvalidRefreshTokenError(val account: Account) : AppError()

    object InvalidAccessTokenError : AppError()

    object ClosedError : de.pelraro.android.mailapp.api.TokenError()

    object ClosedHackOrSpamError : de.pelraro.android.mailapp.api.TokenError()

    object InvalidGrantError : de.pelraro.android.mailapp.api.TokenError()

    object InvalidClientError : de.pelraro.android.mailapp.api.TokenError()

    object OnlyPremiumError : de.pelraro.android.mailapp.api.TokenError()

    object PasswordTooShortError : de.pelraro.android.mailapp.api.TokenError()

    object LoginTooShortError : de.pelraro.android.mailapp.api.TokenError()

    object UndecidedError : de.pelraro.android.mailapp.api.TokenError()

    object ProtocolInactiveError : de.pelraro.android.mailapp.api.TokenError()

    object UnPaidError : de.pelraro.android.mailapp.api.TokenError()
}
