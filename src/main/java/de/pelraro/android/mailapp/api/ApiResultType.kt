/*
 * The two outcome kinds that ApiResult tags a result with.
 */
package de.pelraro.android.mailapp.api

enum class ApiResultType{
    ERROR, SUCCESS
}
