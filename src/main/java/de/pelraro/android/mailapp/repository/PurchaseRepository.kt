/*
 * Wraps Google Play Billing calls and the account API for in-app purchases. Product lookups turn
 * plain ids into INAPP product queries. A purchase is reported to the server with the account's
 * bearer token and the purchase's raw JSON. Consuming first stores that JSON and signature in app
 * preferences, then asks Play to consume the token and returns the response code. Callers supply
 * the BillingClient for each billing call.
 */
package de.pelraro.android.mailapp.repository

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import de.pelraro.android.mailapp.api.definition.AccountApi
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.MeDto

class PurchaseRepository(private val api: AccountApi) {

    suspend fun queryProductDetails(billingClient: BillingClient, productIds: List<String>): List<ProductDetails> {
        val productList = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        val result = billingClient.queryProductDetails(queryProductDetailsParams)
        // A null list becomes empty, so a failed query and a query with no matches look the same
        // to callers.
        return result.productDetailsList ?: emptyList()
    }

    suspend fun processGoogleInAppPurchaseV2(account: Account, purchase: Purchase): Result<MeDto> {
        return api.processgoogleinapppurchasev2("Bearer " + account.accessToken, purchase.originalJson)
    }

    suspend fun consumePurchase(billingClient: BillingClient, purchase: Purchase): Int {
        val prefEditor = MailApp.getInstance().prefs.edit()
        prefEditor.putString("INAPP_PURCHASE_DATA", purchase.originalJson)
        prefEditor.putString("INAPP_DATA_SIGNATURE", purchase.signature)
        // These values are written before consumption, so they stay stored even when the consume
        // call fails.
        prefEditor.apply()

        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        val result = billingClient.consumePurchase(consumeParams)
        // Only the response code is returned; BillingResponseCode.OK means the token was consumed.
        return result.billingResult.responseCode
    }
}
