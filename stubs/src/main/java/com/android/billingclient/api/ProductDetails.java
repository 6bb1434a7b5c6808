// Stand-in for Google Play Billing (com.android.billingclient:billing), written from the calls the
// app makes in src/main/java (settings/PurchaseFragment, settings/PurchaseViewModel,
// repository/PurchaseRepository, usecases/account/ProcessPurchaseUseCase).
package com.android.billingclient.api;

/** Details of an offered product; the app reads only its productId. */
public final class ProductDetails {
    private final String productId;

    public ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
