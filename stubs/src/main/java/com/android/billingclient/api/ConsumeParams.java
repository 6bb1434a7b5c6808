// Stand-in for Google Play Billing (com.android.billingclient:billing), written from the calls the
// app makes in src/main/java (settings/PurchaseFragment, settings/PurchaseViewModel,
// repository/PurchaseRepository, usecases/account/ProcessPurchaseUseCase).
package com.android.billingclient.api;

/** newBuilder().setPurchaseToken(token).build(). */
public final class ConsumeParams {
    private final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            return new ConsumeParams(purchaseToken);
        }
    }
}
