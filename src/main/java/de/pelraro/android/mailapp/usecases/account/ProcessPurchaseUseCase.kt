/*
 * Sends Google Play purchases to the backend and consumes them once the backend accepts them.
 * Purchases not in the PURCHASED state are skipped. Each remaining purchase is posted through
 * refreshAndExecute, and the raw Result is mapped to an ApiState from its HTTP code and any
 * ApiResponse error string. On success, the returned profile is written onto request.account and
 * saved before the purchase is consumed. Outcomes are gathered in two lists, and the method
 * returns either the first error or every successful profile.
 */
package de.pelraro.android.mailapp.usecases.account

import android.graphics.Bitmap
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.mapper.map
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.Me
import de.pelraro.android.mailapp.model.MeDto
import de.pelraro.android.mailapp.model.PurchaseResult
import de.pelraro.android.mailapp.repository.AccountRepository
import de.pelraro.android.mailapp.repository.PurchaseRepository
import java.net.UnknownHostException
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.HttpException

class ProcessPurchaseUseCase @Inject constructor(
        private val accountRepository: AccountRepository,
        private val repository: PurchaseRepository,
        private val accountUseCases: AccountUseCases,
        refreshTokens: RefreshTokenUseCase,
        coroutineContextProvider: CoroutineContextProvider
): BackgroundExecutingUseCase<PurchaseResult, ProcessPurchaseUseCase.Parameters>(coroutineContextProvider, refreshTokens) {

    @Suppress("UNCHECKED_CAST")
    override suspend fun executeInBackground(request: Parameters): ApiState<PurchaseResult> {
        // Without a network, the method returns before any purchase is posted or consumed.
        if (!accountUseCases.hasNetwork()) return ApiState.Error(AppError.NoNetworkError)

        val successes = mutableListOf<Me>()
        val errors = mutableListOf<AppError>()

        // The mapped list is never read; each iteration only appends to successes or errors. If no
        // purchase is PURCHASED, both lists stay empty and the result is a Success with an empty
        // list.
        request.purchases
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .map { purchase ->
            val purchaseResult: ApiState<MeDto> = refreshAndExecute(request.account) {
                val result = repository.processGoogleInAppPurchaseV2(request.account, purchase)
                val account: Account? = request.account

                // Map the raw result (or its failure) to an ApiState
                if (result.exceptionOrNull() is UnknownHostException) {
                    ApiState.Error(AppError.NoNetworkError)
                } else {
                    val data: Any? = result.getOrNull()
                    val exception = result.exceptionOrNull()
                    // Only an HttpException supplies a real status. Any other failure is treated
                    // as 200. For example, an IOException leaves data null with a non-null
                    // exception, which reaches the final UnknownError branch.
                    val code = if (exception is HttpException) exception.code() else 200
                    when (code) {
                        401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                        403 -> ApiState.Error(AppError.ApiException(exception))
                        500 -> ApiState.Error(AppError.ServerError)
                        else -> {
                            val error = (data as? ApiResponse)?.error
                            // A non-empty error string in an ApiResponse takes priority over the
                            // data. This applies even when the status is 200.
                            if (data is ApiResponse && !error.isNullOrEmpty()) {
                                when (error) {
                                    "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                                    "invalid_token" ->
                                        if (account != null && data.errorDescription == "Invalid refresh token") {
                                            ApiState.Error(TokenError.InvalidRefreshTokenError(account))
                                        } else {
                                            ApiState.Error(TokenError.InvalidAccessTokenError)
                                        }
                                    "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                                    "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                                    "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(account!!))
                                    "unknown_error" -> ApiState.Error(AppError.UnknownError)
                                    else -> ApiState.Error(
                                            AppError.ApiError(error, data.errorDescription ?: "unknown_error")
                                    )
                                }
                            } else if (data != null && (data is Bitmap || data is ResponseBody || code == 200) && exception == null) {
                                // The cast is unchecked because data is typed Any. This is why the
                                // method suppresses UNCHECKED_CAST.
                                ApiState.Success(data) as ApiState<MeDto>
                            } else {
                                ApiState.Error(AppError.UnknownError)
                            }
                        }
                    }
                }
            }

            when (purchaseResult) {
                is ApiState.Success -> {
                    // The profile is stored and persisted before consumption. If consumption then
                    // fails, the account stays updated but the purchase is recorded as an error.
                    request.account.me = purchaseResult.data.map()
                    accountRepository.update(request.account)

                    // Consume the purchase; any response code other than OK counts as a failure
                    val responseCode = repository.consumePurchase(request.billingClient, purchase)
                    // Consumption results are reported as Play Billing response codes rather than
                    // exceptions. Any code other than OK is turned into an ApiError that carries
                    // the code.
                    if (responseCode != BillingResponseCode.OK) {
                        errors.add(AppError.ApiError("Purchase failed", "Error code: $responseCode"))
                    } else {
                        successes.add(request.account.me!!)
                    }
                }
                else -> errors.add((purchaseResult as ApiState.Error).error)
            }
        }

        return when {
            // When several purchases fail, only the first error is returned. Any successes are
            // then dropped from the result, even though those purchases were already consumed.
            errors.isNotEmpty() -> ApiState.Error(errors.first())
            else -> ApiState.Success(PurchaseResult(successes))
        }
    }

    /**
     * The account passed here is changed in place, because its me field is replaced on each
     * successful purchase.
     */
    data class Parameters(
            val billingClient: BillingClient,
            val account: Account,
            val purchases: List<Purchase>
    )
}
