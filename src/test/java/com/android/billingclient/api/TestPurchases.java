package com.android.billingclient.api;

/** Test-only access to the billing stand-in's owned purchases: the only way an account is paid. */
public final class TestPurchases {
    public static void own(Purchase purchase) {
        PlayStore.owned.put(purchase.getPurchaseToken(), purchase);
    }

    public static void clear() {
        PlayStore.owned.clear();
    }
}
