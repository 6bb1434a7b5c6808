/*
 * Builds three subscription product ids from an account prefix and asks the purchase repository to
 * query them through the given BillingClient. The details that come back are keyed by product id.
 */
package de.pelraro.android.mailapp.usecases

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails

import de.pelraro.android.mailapp.repository.PurchaseRepository

import javax.inject.Inject

class QueryProductDetailsUseCase @Inject constructor(
    private val repository: PurchaseRepository,
) {
    suspend operator fun invoke(billingClient: BillingClient): Map<String, ProductDetails> {
        // The lookup always matches "mailuk", so accountName is "mail_uk"; the "mail_de" fallback
        // applies only when no pair matches.
        val accountName = listOf(
            Pair("mailde", "mail_de"),
            Pair("mailfr", "mail_fr"),
            Pair("mailuk", "mail_uk"),
            Pair("mailch", "mail_ch")
        ).find { it.first == "mailuk" }?.second ?: "mail_de"

        val subscriptions = listOf(
            "${accountName}_unmanaged_plusmail_year2025",
            "${accountName}_unmanaged_powermail_year2025",
            "${accountName}_unmanaged_promail_year2025"
        )

        // Ids the repository does not return are absent from the map, and if two details share a
        // productId the later one wins.
        return repository.queryProductDetails(billingClient,subscriptions).associateBy { it.productId }.toMutableMap()
    }
}
