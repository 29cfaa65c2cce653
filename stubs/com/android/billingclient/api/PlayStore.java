// Stand-in for the Play Store side of billing: the app's product catalog and what this account
// owns (by purchase token). Nothing here can take a payment, so an account owns nothing unless
// test code adds a purchase.
package com.android.billingclient.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class PlayStore {
    static final Map<String, ProductDetails> catalog = new LinkedHashMap<>();
    static final Map<String, Purchase> owned = new LinkedHashMap<>();

    static {
        add(new ProductDetails("cryptoc_pro", BillingClient.ProductType.SUBS, "CryptoC Pro", null, Arrays.asList(
                offer("cryptoc_pro", "monthly", new ProductDetails.PricingPhase("$2.99", 1)),
                offer("cryptoc_pro", "yearly-prepaid", new ProductDetails.PricingPhase("$24.99", 3)))));
        add(new ProductDetails("cryptoc_tip", BillingClient.ProductType.INAPP, "Tip", "$1.99", null));
    }

    private static void add(ProductDetails details) {
        catalog.put(details.getProductId(), details);
    }

    private static ProductDetails.SubscriptionOfferDetails offer(String product, String basePlan, ProductDetails.PricingPhase phase) {
        return new ProductDetails.SubscriptionOfferDetails(basePlan, product + ":" + basePlan,
                new ProductDetails.PricingPhases(Collections.singletonList(phase)));
    }

    static Purchase ownedProduct(String productId) {
        for (Purchase p : owned.values()) if (p.getProducts().contains(productId)) return p;
        return null;
    }
}
