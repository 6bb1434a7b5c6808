/*
 * Emits the account's cached contacts first, then decides whether to fetch the address book from
 * the API: being offline ends the flow with NoNetworkError, and a refresh younger than one hour
 * ends it quietly unless forceApiUpdate is set. The fetch runs inside refreshAndExecute and yields
 * an ApiState built from the HTTP status code, the error fields of an ApiResponse body, or the
 * parsed AddressbookDto. A success is turned into contacts, cached with a new refresh time, and
 * emitted after Loading(true) and Loading(false). The repository's cache and last-refresh time are
 * the state shared between calls.
 */
package de.pelraro.android.mailapp.usecases.adressbook

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError.AccountDisabledError
import de.pelraro.android.mailapp.api.AppError.ApiError
import de.pelraro.android.mailapp.api.AppError.ApiException
import de.pelraro.android.mailapp.api.AppError.InvalidApiVersion
import de.pelraro.android.mailapp.api.AppError.MaintenanceError
import de.pelraro.android.mailapp.api.AppError.NoNetworkError
import de.pelraro.android.mailapp.api.AppError.ServerError
import de.pelraro.android.mailapp.api.AppError.UnknownError
import de.pelraro.android.mailapp.api.TokenError.InvalidAccessTokenError
import de.pelraro.android.mailapp.api.TokenError.InvalidClientError
import de.pelraro.android.mailapp.api.TokenError.InvalidRefreshTokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.mapper.toAddressbook
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.AddressbookDto
import de.pelraro.android.mailapp.model.Contact
import de.pelraro.android.mailapp.repository.AddressbookRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Use Case zum Laden der App Kontakte
 *
 * @property repository [AddressbookRepository]
 * @property accountUseCases [AccountUseCases]
 * @constructor
 *
 * @param refreshTokens [RefreshTokenUseCase]
 * @param coroutineContextProvider [CoroutineContextProvider]
 */
class ListAppAddressbookUseCase @Inject constructor(
    private val repository: AddressbookRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<ListAppAddressbookUseCase.Parameters,
        Flow<ApiState<ArrayList<Contact>>>>(coroutineContextProvider, refreshTokens) {

    /** [Parameters], um den Forced Refresh Status zusammen mit dem Account zu übergeben. */
    data class Parameters(val account: Account, val forceApiUpdate: Boolean)

    override suspend fun executeInBackground(request: Parameters) =
        flow {
            // Lade Kontakte aus dem lokalen Cache
            val contactsFromCache = repository.readContactsFromCache(request.account)
            /**
             * Cached contacts are emitted before any network check, so collectors always receive a
             * Success first, even when offline.
             */
            emit(ApiState.Success(contactsFromCache))

            // Wenn offline, emit No Network Error
            if (!accountUseCases.hasNetwork()) {
                emit(ApiState.Error(NoNetworkError))
                // Ends the flow without any Loading state, so the cached contacts remain the last
                // Success emitted.
                return@flow
            }

            // Prüft ob seit dem letzten Abrufen des Adressbuches schon eine Stunde vergangen ist
            val delay = TimeUnit.HOURS.toMillis(1)
            val now = System.currentTimeMillis()
            val lastRefresh = repository.getAddressbookLastRefresh(request.account)
            /**
             * A missing timestamp always lets the fetch through. Example: with lastRefresh
             * 1,000,000 ms and a delay of 3,600,000 ms, the API is skipped until now passes
             * 4,600,000 ms.
             */
            if (!request.forceApiUpdate && lastRefresh != null && lastRefresh + delay >= now) {
                return@flow
            }

            emit(ApiState.Loading(loading = true))

            // Lade Adressbuch von der API
            val result = refreshAndExecute(account = request.account) {
                val response = repository.listAddressBook(request.account)

                // A failed host lookup is reported as missing network rather than as a generic
                // error.
                val unknownHostException = response.exceptionOrNull() is UnknownHostException

                if (unknownHostException) {
                    return@refreshAndExecute ApiState.Error(NoNetworkError)
                }

                val addressbookDto: AddressbookDto? = response.getOrNull()
                val error = response.exceptionOrNull()
                // A failure that is not an HttpException, or no failure at all, counts as status
                // 200, so the later branches decide by the body and the error.
                val statusCode = if (error is HttpException) error.code() else 200
                val addressbookBitmap = addressbookDto is Bitmap
                val addressbookResponseBody = addressbookDto is ResponseBody
                val coreError = addressbookDto is ApiResponse<*>

                // Branches are checked in order, so the status codes 401, 403 and 500 win over any
                // error text inside the body.
                val result = when {
                    statusCode == 401 -> ApiState.Error(InvalidAccessTokenError)

                    statusCode == 403 -> ApiState.Error(ApiException(error))

                    statusCode == 500 -> ApiState.Error(ServerError)

                    // Only a body of type ApiResponse with a non-empty error string reaches this
                    // branch; the cast also lets the inner when read error and errorDescription.
                    coreError && (addressbookDto as ApiResponse<*>).error.isNullOrEmpty().not() -> {
                        when (addressbookDto.error) {
                            "invalid_token" -> if (request.account != null && addressbookDto.errorDescription == "Invalid refresh token") {
                                // The refresh-token error is chosen only when the description
                                // matches this exact text; any other invalid_token falls through
                                // to the access-token error.
                                ApiState.Error(InvalidRefreshTokenError(request.account))
                            } else {
                                ApiState.Error(InvalidAccessTokenError)
                            }

                            "invalid_client" -> ApiState.Error(InvalidClientError)

                            "maintenance" -> ApiState.Error(MaintenanceError)

                            "account_disabled" -> ApiState.Error(AccountDisabledError(request.account!!))

                            "invalid_apiversion" -> ApiState.Error(InvalidApiVersion)

                            "unknown_error" -> ApiState.Error(UnknownError)

                            else -> {
                                // Unlisted error codes are passed on unchanged, and a missing
                                // description is replaced by unknown_error.
                                ApiState.Error(
                                    ApiError(
                                        error = addressbookDto.error ?: "unknown_error",
                                        errorDescription = addressbookDto.errorDescription
                                            ?: "unknown_error",
                                    ),
                                )
                            }
                        }
                    }

                    // When error is null, statusCode is 200, so this condition reduces to a
                    // non-null body and no failure.
                    addressbookDto != null && (addressbookBitmap || addressbookResponseBody || statusCode == 200) && error == null ->
                        ApiState.Success(addressbookDto)

                    else -> ApiState.Error(UnknownError)
                }

                result
            }

            // Speichere Adressbuch als Kontakte ab und gib diese zurück
            val apiResult = when (result) {
                is ApiState.Success -> {
                    // Only the values of contactsById become the list; the map keys are dropped.
                    val contacts: ArrayList<Contact> =
                        ArrayList(result.data.toAddressbook().contactsById.values)
                    val updateTime = System.currentTimeMillis()
                    // Storing the time restarts the one-hour window checked above; it is set only
                    // on success, so a failed fetch does not restart the window.
                    repository.setAddressbookLastRefresh(request.account, updateTime)
                    repository.writeAddressBookToCache(request.account, contacts)
                    ApiState.Success(contacts)
                }

                is ApiState.Error -> {
                    ApiState.Error(result.error)
                }

                is ApiState.Loading -> {
                    ApiState.Loading(result.loading)
                }
            }

            /**
             * Loading(false) comes before the final state, so observers end the loading indication
             * and then receive either the contacts or the error.
             */
            emit(ApiState.Loading(loading = false))
            emit(apiResult)
        }
}
