/*
 * Maps a failed HTTP response to an app-wide reaction. Some cases trigger a dialog or a logout
 * through a globally registered handler, and others are passed back as error text. checkError
 * first decides on the status code alone, then looks for an error field in the typed body or,
 * failing that, in the raw error body parsed as JSON. A handler must be set before any path that
 * calls it, because the lateinit property throws otherwise.
 */
package de.pelraro.android.mailapp.api

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import de.pelraro.android.mailapp.login.model.Account
import java.net.HttpURLConnection

object ErrorHandler {

	@set:JvmName("globalErrorHandler")
	lateinit var globalErrorHandler: Interface

	fun setGlobalErrorHandler(handler: Interface) {
		globalErrorHandler = handler
	}


	interface Interface {
		fun showMaintenanceDialog()
		fun showInvalidApiVersionDialog()
		fun showInvalidSessionDialog(account: Account)
		fun logoutAll()
	}

	/**
	 * Returns (handled, message): true means the global handler has already reacted, and false
	 * leaves the caller to show the message, which may be null.
	 */
	fun checkError(
		account: Account?,
		responseCode: Int,
		body: Any?,
		errorBody: String?
	): Pair<Boolean, String?> {
		// A 401 counts as handled only when an account is known; without one, the caller gets
		// (false, null).
		if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
			if (account != null) {
				globalErrorHandler.showInvalidSessionDialog(account)
				return Pair(true, null)
			} else {
				return Pair(false, null)
			}
		}
		// 404 and 500 return before the body is examined, so any error field they carry is
		// ignored.
		if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) return Pair(false, null)
		if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
			return Pair(false, "Error 500")
		}

		// Gson needs this type to parse the raw error body; malformed JSON yields null instead of
		// throwing.
		val type = object : TypeToken<ApiResponse>() {}.type
		val response: ApiResponse? = when {
			body is ApiResponse -> body
			!errorBody.isNullOrEmpty() -> {
				try {
					Gson().fromJson(errorBody, type)
				} catch (e: Exception) {
					null
				}
			}
            else -> null
		}
		if (response != null) {
			when (response.error) {
				"maintenance" -> {
					globalErrorHandler.showMaintenanceDialog()
					return Pair(true, null)
				}
				"invalid_apiversion" -> {
					globalErrorHandler.showInvalidApiVersionDialog()
					return Pair(true, null)
				}
				"invalid_client", "account_disabled" -> {
					globalErrorHandler.logoutAll()
					return Pair(true, null)
				}
			}
			// Any other error value, including null, is returned unhandled; for example, a body
			// with error "quota" gives (false, "quota").
			return Pair(false, response.error)
		}
		return Pair(false, null)
	}
}
