/*
 * Edits an address-book contact on the server, then updates the local cache, reporting progress as
 * a flow of ApiState values. executeInBackground checks the network, emits Loading(true), and runs
 * the repository edit inside refreshAndExecute for the request's account. It maps the raw Result
 * to an ApiState and, on success, reads the cached contact list, replaces the edited entry and
 * writes it back with any uploaded image. It then emits Loading(false) followed by the final
 * state.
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
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase

import java.io.File
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.ResponseBody

import retrofit2.HttpException

class EditContactUseCase @Inject constructor(
    private val repository: AddressbookRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<EditContactUseCase.Parameters, Flow<ApiState<EditContactUseCase.Output>>>(
    coroutineContextProvider,
    refreshTokens
) {

    /**
     * contact is the cached entry to replace, found in the list by equals; a null uploadImage
     * means no icon is written to the cache.
     */
    data class Parameters(
        val account: Account,
        val contactData: HashMap<String, String>,
        val contact: Contact,
        val uploadImage: File?
    )

    data class Output(
        val contact: Contact,
        val list: ArrayList<Contact>
    )

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<Output>> = flow {
        /**
         * Without network the flow emits a single Error and no Loading states at all.
         */
        if (accountUseCases.hasNetwork() == false) {
            emit(ApiState.Error(AppError.NoNetworkError))
            return@flow
        }

        emit(ApiState.Loading(true))

        val result = refreshAndExecute(account = request.account) {
            val apiResult = repository.editAddressbookContact(
                request.account,
                request.contactData,
                request.uploadImage
            )
            val account = request.account
            // map the repository result to an ApiState
            if (apiResult.exceptionOrNull() is UnknownHostException) {
                ApiState.Error(AppError.NoNetworkError)
            } else {
                val value: Any? = apiResult.getOrNull()
                val exception = apiResult.exceptionOrNull()
                // Only HttpException supplies a status; any other failure counts as 200. An
                // IOException, for example, gives code 200 and a null value, so it falls through
                // to the final else as UnknownError.
                val code = if (exception is HttpException) exception.code() else 200
                when {
                    code == 401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                    code == 403 -> ApiState.Error(AppError.ApiException(exception))
                    code == 500 -> ApiState.Error(AppError.ServerError)
                    // The body's error string is checked only after the status codes. For example,
                    // "invalid_token" with the description "Invalid refresh token" yields
                    // InvalidRefreshTokenError carrying the account; any other description yields
                    // InvalidAccessTokenError.
                    value is ApiResponse && !value.error.isNullOrEmpty() -> when (value.error) {
                        "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                        "invalid_token" -> if (value.errorDescription == "Invalid refresh token") {
                            ApiState.Error(TokenError.InvalidRefreshTokenError(account))
                        } else {
                            ApiState.Error(TokenError.InvalidAccessTokenError)
                        }
                        "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                        "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                        "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(account))
                        "unknown_error" -> ApiState.Error(AppError.UnknownError)
                        else -> ApiState.Error(
                            AppError.ApiError(
                                value.error ?: "unknown_error",
                                value.errorDescription ?: "unknown_error"
                            )
                        )
                    }
                    // Success needs a non-null value and no exception; the value is then cast to
                    // GetContactResponse.
                    value != null && (value is Bitmap || value is ResponseBody || code == 200) && exception == null ->
                        ApiState.Success(value as GetContactResponse)
                    else -> ApiState.Error(AppError.UnknownError)
                }
            }
        }

        /**
         * If the old contact isn't in the list, the list is written back unchanged. If the
         * response has no contact, the list is still written but UnknownError is returned and no
         * icon is saved.
         */
        fun saveContactInCache(data: GetContactResponse, list: ArrayList<Contact>): ApiState<Output> {
            val index = list.indexOf(request.contact)
            if (index != -1 && data.contact != null) {
                list[index] = data.contact!!.toContact()
            }
            repository.writeAddressBookToCache(request.account, list)
            val contact = data.contact?.toContact() ?: return ApiState.Error(AppError.UnknownError)
            //save contact image if uploaded
            request.uploadImage?.let {
                repository.writeContactIconToCache(
                    request.account,
                    contact.mId,
                    it
                )
            }
            return ApiState.Success(Output(contact, list))
        }

        val response = when (result) {
            is ApiState.Success -> {
                val data = result.data
                // The cache is read only on success, so failed edits leave it untouched.
                val list = repository.readContactsFromCache(request.account)
                saveContactInCache(data, list)
            }
            is ApiState.Error -> {
                ApiState.Error(result.error)
            }
            is ApiState.Loading -> {
                ApiState.Loading(result.loading)
            }
        }

        /**
         * Collectors therefore see Loading(true), then Loading(false), then the final Success or
         * Error.
         */
        emit(ApiState.Loading(false))

        //check error invalid_data_input
        if (response is ApiState.Error &&
            response.error is AppError.ApiError &&
            (response.error as AppError.ApiError).error == "invalid_data_input") {
            emit(ApiState.Error(ContactError.InvalidDataInputError))
        } else {
            emit(response)
        }


    }
}
