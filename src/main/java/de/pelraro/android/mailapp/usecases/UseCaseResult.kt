/*
 * Models a use case outcome as a Success holding data or an Error holding an AppError; Error,
 * typed Nothing, fits any UseCaseResult.
 */
package de.pelraro.android.mailapp.usecases

import de.pelraro.android.mailapp.api.AppError

sealed class UseCaseResult<out T> {
 data class Success<out T>(val data: T): UseCaseResult<T>()
 data class Error(val error:AppError): UseCaseResult<Nothing>()
}
