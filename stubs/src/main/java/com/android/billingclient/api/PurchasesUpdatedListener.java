// Stand-in for Google Play Billing (com.android.billingclient:billing), written from the calls the
// app makes in src/main/java (settings/PurchaseFragment, settings/PurchaseViewModel,
// repository/PurchaseRepository, usecases/account/ProcessPurchaseUseCase).
package com.android.billingclient.api;

import java.util.List;

/** Told how a purchase flow ended; purchases is null when nothing was bought. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
