/*
 * Represents a fetch as loading, failed with a throwable, or succeeded with data flagged by
 * whether the API supplied it.
 */
package de.pelraro.android.mailapp.mails.list

sealed class NetworkResource<out R> {
    data class Success<out T>(val data: T, val resultFromApi: Boolean) : NetworkResource<T>()
    data class Error(val exception: Throwable) : NetworkResource<Nothing>()
    object Loading : NetworkResource<Nothing>()

    /**
     * Success text shows only data and leaves out resultFromApi.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }
}
