// Stand-in for the Play Billing client's Purchase (see BillingClient.java).
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    public static final int PURCHASED = 1;
    private final List<String> products;
    private final String purchaseToken;
    private final long purchaseTime;
    boolean acknowledged;

    public Purchase(List<String> products, String purchaseToken, long purchaseTime) {
        this.products = products;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }

    public List<String> getProducts() { return products; }
    public String getPurchaseToken() { return purchaseToken; }
    public long getPurchaseTime() { return purchaseTime; }
    /**
     * Always PURCHASED here; Play Billing also reports pending purchases.
     */
    public int getPurchaseState() { return PURCHASED; }
    public boolean isAcknowledged() { return acknowledged; }
}
