/*
 * Drives an in-app purchase screen with a billing client supplied by the caller. Product details
 * are fetched in viewModelScope and published as a LiveData map keyed by String. Completed
 * purchases are handed to a processing use case through the inherited execute call. The caller's
 * callbacks receive the PurchaseResult or AppError. The two paths share no state.
 */
package de.pelraro.android.mailapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.PurchaseResult
import de.pelraro.android.mailapp.usecases.QueryProductDetailsUseCase
import de.pelraro.android.mailapp.usecases.account.ProcessPurchaseUseCase
import de.pelraro.android.mailapp.viewstate.PurchaseViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PurchaseViewModel @Inject constructor(
        private val queryProductDetailsUseCase: QueryProductDetailsUseCase,
        private val processPurchaseUseCase: ProcessPurchaseUseCase,
        useCaseExecutorProvider: (coroutineScope: CoroutineScope) -> UseCaseExecutor)
    : BaseViewModel<PurchaseViewState, Unit>(useCaseExecutorProvider) {

    /**
     * Has no value until the first query finishes; the nullable type lets the use case publish
     * null.
     */
    private val _productDetails = MutableLiveData<Map<String, ProductDetails>?>()
    val productDetails: LiveData<Map<String, ProductDetails>?>
        get() = _productDetails

    override fun initialState(): PurchaseViewState {
        return PurchaseViewState()
    }

    fun queryProductDetails(billingClient: BillingClient) {
        // Running in viewModelScope cancels the query when the ViewModel is cleared, and the
        // assignment runs on the scope's main dispatcher, as setValue requires.
        viewModelScope.launch {
            val productDetailsQueried = queryProductDetailsUseCase(billingClient)
            _productDetails.value = productDetailsQueried
        }
    }

    fun processPurchase(account: Account, billingClient: BillingClient, purchases: List<Purchase>,
                             callback: (PurchaseResult) -> Unit, onError: (AppError) -> Unit) {
        // The Parameters take the billing client first, then the account and purchases.
        execute(processPurchaseUseCase, ProcessPurchaseUseCase.Parameters(billingClient, account, purchases),
                {}, callback, onError)
    }

}
