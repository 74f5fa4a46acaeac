// Stand-in for the Google Play Billing purchase; only made for a SKU a test sets (see BillingClient).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String sku;

    public Purchase(String sku) { this.sku = sku; }

    public List<String> getSkus() { return Collections.singletonList(sku); }

    /**
     * Fixed here; Play Billing's can also report pending.
     */
    public int getPurchaseState() { return PurchaseState.PURCHASED; }

    public interface PurchaseState {
        int PURCHASED = 1;
    }
}
