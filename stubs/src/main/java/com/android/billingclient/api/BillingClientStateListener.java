// Stand-in for Google Play Billing (com.android.billingclient:billing), written from the calls the
// app makes in src/main/java (settings/PurchaseFragment, settings/PurchaseViewModel,
// repository/PurchaseRepository, usecases/account/ProcessPurchaseUseCase).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
