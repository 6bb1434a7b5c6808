/*
 * Adds a contact through the address book repository and reports progress as a flow of ApiState
 * values. executeInBackground emits Loading(true), then runs the repository call inside
 * refreshAndExecute and turns network failures, HTTP codes and the body's error field into typed
 * errors. On success, updateContact adds the new contact to the cached address book and caches any
 * uploaded image. The flow then emits Loading(false), followed by the final state, with
 * "invalid_data_input" turned into a contact error.
 */
package de.pelraro.android.mailapp.usecases.adressbook

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.ContactError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.GetContactResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.mapper.toContact
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.Contact
import de.pelraro.android.mailapp.repository.AddressbookRepository
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import java.io.File
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException

class AddContactUseCase @Inject constructor(
    private val repository : AddressbookRepository,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
):BackgroundExecutingUseCase<AddContactUseCase.Parameters,Flow<ApiState<AddContactUseCase.Output>>>(coroutineContextProvider,refreshTokens) {

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<Output>> = flow {
        var loadingState: ApiState<Output> = ApiState.Loading(true)
        emit(loadingState)
        // Whatever the block returns becomes apiResult, and each labelled return leaves the block
        // early.
        val apiResult = refreshAndExecute(request.account) {
            val result = repository.addAddressbookContact(
                request.account,
                request.contactData,
                request.uploadImage,
            )
            val error = result.exceptionOrNull()
            val response = result.getOrNull()

            if (error is UnknownHostException) {
                return@refreshAndExecute ApiState.Error(AppError.NoNetworkError)
            }

            // Errors that are not HttpException fall back to code 200 so they pass the status
            // checks. For example, an IOException gives code 200, skips the when, and ends as
            // UnknownError at the final check because error is non-null.
            val code = if (error is HttpException) {
                error.code()
            } else 200

            when (code) {
                401 -> return@refreshAndExecute ApiState.Error(TokenError.InvalidAccessTokenError)
                403 -> return@refreshAndExecute ApiState.Error(AppError.ApiException(error))
                500 -> return@refreshAndExecute ApiState.Error(AppError.ServerError)
            }
            // Error fields in the body are read only when the response is an ApiResponse whose
            // error is non-empty.
            if (response is ApiResponse<*> && !response.error.isNullOrEmpty()) {
                return@refreshAndExecute when (response.error) {
                    "invalid_token" -> {
                        // Only the description "Invalid refresh token" yields a refresh-token
                        // error; any other "invalid_token" counts as a bad access token.
                        if (request.account != null && response.errorDescription == "Invalid refresh token") {
                            ApiState.Error(TokenError.InvalidRefreshTokenError(request.account))
                        } else ApiState.Error(TokenError.InvalidAccessTokenError)
                    }

                    "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                    "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(request.account))
                    "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                    "unknown_error" -> ApiState.Error(AppError.UnknownError)
                    "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                    else -> ApiState.Error(
                        AppError.ApiError(
                            response.error ?: "unknown_error",
                            response.errorDescription ?: "unknown_error"
                        )
                    )
                }
            }

            val binaryResult = response is Bitmap || response is ResponseBody

            // Because any non-null error already fails here, success needs a non-null response and
            // no error at all.
            return@refreshAndExecute if (response == null || (!binaryResult && code != 200) || error != null) {
                ApiState.Error(AppError.UnknownError)
            } else ApiState.Success(response)
        }
        // Only the Success branch touches the cache; errors and loading states are copied
        // unchanged.
        loadingState = when (apiResult) {
            is ApiState.Error -> ApiState.Error(apiResult.error)
            is ApiState.Loading -> ApiState.Loading(apiResult.loading)
            is ApiState.Success -> ApiState.Success(
                updateContact(
                    request.account,
                    request.uploadImage,
                    apiResult.data
                )
            )
        }

        // Loading(false) is always emitted before the final outcome, so collectors can stop a
        // progress indicator first.
        emit(ApiState.Loading(false))
        // An "invalid_data_input" API error is reported as a contact specific error
        if (loadingState is ApiState.Error && loadingState.error is AppError.ApiError
            && loadingState.error.error == "invalid_data_input") {
            emit(ApiState.Error(ContactError.InvalidDataInputError))
        } else emit(loadingState)
    }

    /**
     * Reads the cached contact list, appends the mapped contact and writes the whole list back.
     * The icon is stored under the new contact's id. The !! throws if the response holds no
     * contact.
     */
    private fun updateContact(account: Account, uploadImage:File?, data: GetContactResponse):Output {
        val list = repository.readContactsFromCache(account)
        val contact = data.contact!!
        val newContact = contact.toContact()
        list.add(newContact)
        repository.writeAddressBookToCache(account,list)
        if (uploadImage != null) {
            repository.writeContactIconToCache(account,newContact.mId,uploadImage)
        }
        return Output(newContact,list)
    }

    /**
     * contactData is handed to the repository as given; a null uploadImage means no icon is
     * cached.
     */
    data class Parameters(
        val account: Account,
        val contactData : HashMap<String, String>,
        val uploadImage : File?
    )

    /**
     * Holds the created contact together with the full list written to the cache.
     */
    data class Output(
        val contact:Contact,
        val list:ArrayList<Contact>
    )

}
