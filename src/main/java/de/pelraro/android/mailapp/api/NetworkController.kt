/*
 * Runs Retrofit calls off the main thread and hands the outcome to callbacks on the main
 * dispatcher. executeCall logs a shortened request path and executes the call synchronously inside
 * a new IO coroutine. It treats the call as successful only when the HTTP status is successful,
 * the body is non-null and the body's own error field is empty. Successful bodies go to
 * executeCallSuccess, and other responses go to executeCallNotSuccessful, where ErrorHandler
 * decides whether to report an error. Thrown exceptions go straight to the error callback.
 */
package de.pelraro.android.mailapp.api

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MyLog
import de.pelraro.android.mailapp.login.model.AppVersionResponse
import de.pelraro.android.mailapp.login.model.Account
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

object NetworkController {
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Settable through setProgressListener, and shared by every caller because this is a singleton
     * object.
     */
    var mProgressListener: ((progress: Long, all: Long, done: Boolean) -> (Unit))? = null
    val apiLocation = MailApp.get(R.string.api_location)
    val ONLINESTORAGE_LINK_LOCATION = MailApp.get(R.string.onlinestorage_link_location)

    fun setProgressListener(progressListener: ((progress: Long, all: Long, done: Boolean) -> Unit)?) {
        mProgressListener = progressListener
    }

    fun <T> executeCall(
        account: Account?,
        call: Call<T>,
        success: (T) -> Unit,
        error: (String) -> Unit
    ) {
        // Used only for logging; for example, an encoded path /v2/mails/list becomes mails/list.
        val path = call.request().url.encodedPath.replace("/v2/", "")
        MyLog.d("Request: $path")

        // execute() blocks, so it runs on IO; each call gets a new scope, and every callback is
        // switched back to the main dispatcher.
        CoroutineScope(ioDispatcher).launch {
            try {
                val response = call.execute()
                val body = response.body()

                // A body counts as correct when it is one of the three wrapper types with a null
                // or empty error, or a raw ResponseBody; any other body type makes this false even
                // on HTTP 200.
                val codeRight =
                    body is ApiResponse && body.error.isNullOrEmpty() || body is BasicApiResponse && body.error.isNullOrEmpty() || body is AppVersionResponse && body.error.isNullOrEmpty() || body is ResponseBody

                if (response.isSuccessful && body != null && codeRight) {
                    launch(mainDispatcher) { executeCallSuccess(body, path, success) }
                } else {
                    launch(mainDispatcher) {
                        executeCallNotSuccessful(
                            account,
                            path,
                            response,
                            error
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception from execute() or the body conversion is passed to the error
                // callback.
                launch(mainDispatcher) {
                    MyLog.recordException(e)
                    error.invoke(e.localizedMessage)
                }
            }
        }
    }

    private fun <T> executeCallSuccess(body: T, path: String, success: (T) -> Unit) {
        MyLog.d("Request: $path successful")
        success.invoke(body)
    }

    private fun <T> executeCallNotSuccessful(
        account: Account?, path: String, response: Response<T>, resumeWithError: (String) -> Unit
    ) {
        MyLog.d("Request: $path not successful")
        val (everythingOk, errorMessage) = ErrorHandler.checkError(
            account,
            response.code(),
            response.body(),
            response.errorBody()?.string()
        )
        // If checkError reports everything as OK, neither callback is invoked; a null message is
        // passed on as an empty string.
        if (!everythingOk) resumeWithError.invoke(errorMessage ?: "")
    }
}
