// Stand-in for Google Play Billing (com.android.billingclient:billing), written from the calls the
// app makes in src/main/java (settings/PurchaseFragment, settings/PurchaseViewModel,
// repository/PurchaseRepository, usecases/account/ProcessPurchaseUseCase).
package com.android.billingclient.api;

import java.util.List;

/** Answer to BillingClient.queryProductDetailsAsync, which the queryProductDetails extension uses. */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
