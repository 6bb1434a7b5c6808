// Stand-in for Google Play Billing's Kotlin extensions (com.android.billingclient:billing-ktx),
// written from the calls the app makes in repository/PurchaseRepository:
// billingClient.queryProductDetails(params).productDetailsList and
// billingClient.consumePurchase(params).billingResult.responseCode.
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Result of [queryProductDetails]. */
data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?,
)

/** Result of [consumePurchase]. */
data class ConsumeResult(
    val billingResult: BillingResult,
    val purchaseToken: String?,
)

/** Suspending form of [BillingClient.queryProductDetailsAsync]. */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    suspendCoroutine { continuation ->
        queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            continuation.resume(ProductDetailsResult(billingResult, productDetailsList))
        }
    }

/** Suspending form of [BillingClient.consumeAsync]. */
suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    suspendCoroutine { continuation ->
        consumeAsync(params) { billingResult, purchaseToken ->
            continuation.resume(ConsumeResult(billingResult, purchaseToken))
        }
    }
