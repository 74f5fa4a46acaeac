// Stand-in for the Google Play Billing client: not the library, a plain replacement for a store
// where nothing is paid. It connects at once, lists no products, reports no purchase and answers
// every billing flow with BILLING_UNAVAILABLE. Only a test's own call may set a purchase:
// testPurchasedSkus lists the SKUs that queryPurchasesAsync then reports as purchased.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class BillingClient {
    /** Test switch: SKUs a test declares as bought. Empty unless a test adds to it. */
    public static final Set<String> testPurchasedSkus = new CopyOnWriteArraySet<>();

    private BillingClient() {}

    public static Builder newBuilder(Context context) { return new Builder(); }

    public void startConnection(BillingClientStateListener stateListener) {
        post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /**
     * Always true here, unlike Play Billing, where it is true only while connected.
     */
    public boolean isReady() { return true; }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>()));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>();
        for (String sku : testPurchasedSkus) purchases.add(new Purchase(sku));
        post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
    }

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public static class Builder {
        /**
         * The listener is dropped, so no purchase update ever reaches it; Play Billing delivers
         * updates there.
         */
        public Builder setListener(PurchasesUpdatedListener listener) { return this; }

        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() { return new BillingClient(); }
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
    }
}
