// Stand-in for Google Play Billing (com.android.billingclient:billing), written from the calls the
// app makes in src/main/java (settings/PurchaseFragment, settings/PurchaseViewModel,
// repository/PurchaseRepository, usecases/account/ProcessPurchaseUseCase).
// There is no Play Store here, so the client answers "not purchased": the connection succeeds,
// nothing is owned, the store offers no products, and a purchase flow ends with USER_CANCELED.
// Every answer is given synchronously on the calling thread. Tests can make it answer "paid"
// through the static setTest* hooks below, which app code must never call.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    /** Response codes carried by BillingResult.getResponseCode(). */
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 2;

        private BillingResponseCode() {
        }
    }

    /** Product types for QueryProductDetailsParams.Product. */
    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }

    /** Product types for SkuDetailsParams. */
    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    // ---- test-only state ------------------------------------------------------------------

    private static final Map<String, String> testOffers = new LinkedHashMap<>();
    private static final List<String> consumedTokens = new ArrayList<>();
    private static Purchase testPurchase;

    /**
     * FOR TESTS ONLY - app code must never call this. Makes every client answer "paid": a purchase
     * flow ends with OK and this purchase, and consuming its token answers OK. Pass null to go
     * back to "not purchased".
     */
    public static synchronized void setTestPurchase(Purchase purchase) {
        testPurchase = purchase;
    }

    /**
     * FOR TESTS ONLY - app code must never call this. The products the store offers, product id to
     * formatted price. Product and SKU queries answer with the asked-for ids found here. Pass null
     * or an empty map to offer nothing again.
     */
    public static synchronized void setTestOffers(Map<String, String> priceById) {
        testOffers.clear();
        if (priceById != null) {
            testOffers.putAll(priceById);
        }
    }

    /** FOR TESTS ONLY - app code must never call this. The tokens consumed with answer OK so far. */
    public static synchronized List<String> getTestConsumedTokens() {
        return new ArrayList<>(consumedTokens);
    }

    /** FOR TESTS ONLY - app code must never call this. Clears the hooks and the consumed tokens. */
    public static synchronized void resetForTests() {
        testOffers.clear();
        consumedTokens.clear();
        testPurchase = null;
    }

    private static synchronized Purchase currentTestPurchase() {
        return testPurchase;
    }

    private static synchronized String offeredPrice(String productId) {
        return testOffers.get(productId);
    }

    // ---- client ---------------------------------------------------------------------------

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("A PurchasesUpdatedListener must be set");
            }
            return new BillingClient(listener);
        }
    }

    /** The connection always succeeds at once. */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /** Answers OK with a SkuDetails for each asked-for id the store offers (none by default). */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            String price = offeredPrice(sku);
            if (price != null) {
                found.add(new SkuDetails(sku, price));
            }
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    /** Answers OK with a ProductDetails for each asked-for id the store offers (none by default). */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            if (offeredPrice(product.getProductId()) != null) {
                found.add(new ProductDetails(product.getProductId()));
            }
        }
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    /**
     * Launches nothing. Returns OK (the flow "started") and then tells the PurchasesUpdatedListener
     * how it ended: USER_CANCELED with no purchases, or, with a test purchase set, OK with it.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = currentTestPurchase();
        if (purchase == null) {
            purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            List<Purchase> purchases = new ArrayList<>(Collections.singletonList(purchase));
            purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    /** OK for the test purchase's token; ITEM_NOT_OWNED otherwise, as nothing else is owned. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Purchase purchase = currentTestPurchase();
        String token = params.getPurchaseToken();
        boolean owned = purchase != null && token != null && token.equals(purchase.getPurchaseToken());
        int code = owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        if (owned) {
            synchronized (BillingClient.class) {
                consumedTokens.add(token);
            }
        }
        listener.onConsumeResponse(new BillingResult(code), token);
    }
}
