/*
 * Deletes one contact from an account's address book on the server and, when the server confirms,
 * removes it from the cached list and emits that list. The flow reads the cache, stops with a
 * no-network error when offline, and otherwise emits Loading(true). It then runs the delete
 * request inside refreshAndExecute, which comes from the base class, and maps the result to an
 * ApiState. Finally it emits Loading(false) followed by either the updated list or an error. The
 * mapping checks transport errors first, then the HTTP status, then the API error fields, then the
 * success conditions.
 */
package de.pelraro.android.mailapp.usecases.adressbook

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.DeleteContactsResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.Contact
import de.pelraro.android.mailapp.repository.AddressbookRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * Only repository and accountUseCases are used here; refreshTokens and coroutineContextProvider
 * are handed straight to the base class.
 */
class DeleteContactUseCase @Inject constructor(
    private val repository: AddressbookRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<DeleteContactUseCase.Parameters, Flow<ApiState<ArrayList<Contact>>>>(
    coroutineContextProvider,
    refreshTokens
) {
    data class Parameters(
        val account: Account,
        val contact: Contact
    )

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<ArrayList<Contact>>> =
        flow {
            /**
             * The cache is read before the network check, so it is read even when the flow ends
             * offline; the list is only changed and written back on an "ok" result.
             */
            val contacts = repository
                .readContactsFromCache(request.account)
            if (!accountUseCases.hasNetwork()) {
                emit(
                    ApiState.Error(
                        error = AppError.NoNetworkError,
                    )
                )
                // Ends the flow after that single error, so no Loading states are emitted in the
                // offline case.
                return@flow
            }
            emit(ApiState.Loading(true))
            /**
             * The lambda's last expression becomes the state; each return@refreshAndExecute above
             * it short-circuits with an error.
             */
            val state = refreshAndExecute(request.account) {

                val response =
                    repository.deleteAddressbookContacts(request.account, request.contact)
                // An unresolvable host counts as having no network and is checked before any HTTP
                // mapping.
                if (response.exceptionOrNull() is UnknownHostException) {
                    return@refreshAndExecute ApiState.Error(
                        error = AppError.NoNetworkError,
                    )
                }

                // Map the HTTP status and API error fields of the result to an ApiState
                val model = response.getOrNull()
                val exception = response.exceptionOrNull()
                // A failure that is not an HttpException gets code 200, so it skips the status
                // checks below. For example, an IOException gives httpCode 200 with a non-null
                // exception and ends as UnknownError at the final check.
                val httpCode = if (exception is HttpException) exception.code() else 200
                val hasModel = (model as Any?) is Bitmap || (model as Any?) is ResponseBody

                // Any other status, such as 404, falls through to the body checks and ends as
                // UnknownError because its exception is set.
                when (httpCode) {
                    401 -> return@refreshAndExecute ApiState.Error(
                        error = TokenError.InvalidAccessTokenError
                    )
                    403 -> return@refreshAndExecute ApiState.Error(
                        error = AppError.ApiException(exception)
                    )
                    500 -> return@refreshAndExecute ApiState.Error(
                        error = AppError.ServerError
                    )
                }

                // Only a non-null, non-empty error field enters this mapping; an empty string is
                // treated like no error.
                if ((model as Any?) is ApiResponse<*> && !(model as ApiResponse<*>).error.isNullOrEmpty()) {
                    val apiResponse = model as ApiResponse<*>
                    return@refreshAndExecute when (apiResponse.error) {
                        "invalid_token" -> {
                            // "invalid_token" maps to the refresh-token error only when the
                            // description is exactly "Invalid refresh token"; otherwise it maps to
                            // the access-token error.
                            if (request.account != null && apiResponse.errorDescription == "Invalid refresh token") {
                                ApiState.Error(TokenError.InvalidRefreshTokenError(request.account))
                            } else ApiState.Error(TokenError.InvalidAccessTokenError)
                        }
                        "invalid_apiversion" -> ApiState.Error(
                            error = AppError.InvalidApiVersion
                        )
                        "invalid_client" -> ApiState.Error(
                            error = TokenError.InvalidClientError
                        )
                        "maintenance" -> ApiState.Error(
                            error = AppError.MaintenanceError
                        )
                        "account_disabled" -> ApiState.Error(
                            error = AppError.AccountDisabledError(request.account!!)
                        )
                        "unknown_error" -> ApiState.Error(
                            error = AppError.UnknownError
                        )
                        else -> ApiState.Error(
                            error = AppError.ApiError(
                                error = apiResponse.error ?: "unknown_error",
                                errorDescription = apiResponse.errorDescription ?: "unknown_error"
                            )
                        )
                    }
                }


                // Since httpCode is 200 whenever exception is null, this reduces in practice to a
                // non-null model with no exception.
                if (model != null && (hasModel || httpCode == 200) && exception == null) {
                    ApiState.Success(
                        data = model
                    )
                } else {
                    ApiState.Error(
                        error = AppError.UnknownError
                    )
                }
            }
            /**
             * Emitted after the request whatever the outcome, so observers see loading end before
             * the result.
             */
            emit(ApiState.Loading(false))
            when (state) {
                is ApiState.Success -> {
                    // Success data is cast to DeleteContactsResponse; only a result of "ok"
                    // changes the cache, and any other value becomes UnknownError.
                    when ((state.data as DeleteContactsResponse).result) {
                        "ok" -> {
                            // Removes the first cached entry equal to the requested contact and
                            // writes the list back. If none matches, the list is emitted unchanged.
                            contacts.remove(request.contact)
                            // Written back before emitting, so the emitted list and the cache hold
                            // the same contents.
                            repository.writeAddressBookToCache(request.account, contacts)
                            emit(ApiState.Success(contacts))
                        }
                        else -> {
                            emit(
                                ApiState.Error(
                                    error = AppError.UnknownError,
                                )
                            )
                        }
                    }
                }
                is ApiState.Error -> emit(
                    ApiState.Error(
                        error = state.error,
                    )
                )
                else -> emit(
                    ApiState.Error(
                        error = AppError.UnknownError,
                    )
                )
            }
        }
}
