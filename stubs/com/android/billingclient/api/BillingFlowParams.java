// Stand-in for the Google Play Billing flow parameters; see BillingClient.
package com.android.billingclient.api;

public class BillingFlowParams {
    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        /**
         * Dropped here; Play Billing keeps these details.
         */
        public Builder setSkuDetails(SkuDetails details) { return this; }

        public BillingFlowParams build() { return new BillingFlowParams(); }
    }
}
