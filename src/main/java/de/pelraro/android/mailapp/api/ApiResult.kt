/*
 * Wraps the outcome of an API call as a type tag, a cached flag and either data or an error; the
 * companion factories set these fields consistently, so callers need not pair them by hand.
 */
package de.pelraro.android.mailapp.api

data class ApiResult<out T> (
    var resultType: ApiResultType,
    var cached: Boolean,
    val data: T? = null,
    val error: Throwable? = null
) {
    companion object {
        /**
         * Data served from cache still counts as SUCCESS, with cached set to true.
         */
        fun <T> cached(data: T): ApiResult<T> {
            return ApiResult(
                ApiResultType.SUCCESS, true, data)
        }

        fun <T> success(data: T): ApiResult<T> {
            return ApiResult(
                ApiResultType.SUCCESS, false, data)
        }

        /**
         * Error results carry no data, and the cause itself may be null.
         */
        fun <T> error(error: Throwable? = null): ApiResult<T> {
            return ApiResult(
                ApiResultType.ERROR, false, error = error)
        }
    }
}
