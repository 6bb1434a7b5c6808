/*
 * Represents an API call as Success with data, Error with an AppError, or Loading with a flag; the
 * Nothing type lets either of the last two stand in for any ApiState<T>.
 */
package de.pelraro.android.mailapp.api

sealed class ApiState<out T> {
    data class Success<out T>(val data: T) : ApiState<T>()

    data class Error(val error: AppError) : ApiState<Nothing>()

    data class Loading(val loading: Boolean) : ApiState<Nothing>()
}
