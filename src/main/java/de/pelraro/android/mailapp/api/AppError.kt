/*
 * Defines the closed set of failures that ApiState.Error carries: server-reported errors with a
 * code and description, a wrapped throwable, and fixed cases for version, account, network, server
 * and maintenance problems. The calendar, compose, contact, mail and attachment-saving error
 * families extend it.
 */
package de.pelraro.android.mailapp.api

import de.pelraro.android.mailapp.model.Account

sealed class AppError {
    object UnknownError : AppError()

    class ApiError(
        val error: String,
        val errorDescription: String,
    ) : AppError()

    class AccountDisabledError(val account: Account) : AppError()

    class ApiException(val throwable: Throwable?) : AppError()

    object InvalidApiVersion : AppError()

    object NoAcountSelected : AppError()

    object NoNetworkError : AppError()

    object ServerError : AppError()

    object MaintenanceError : AppError()
}
