// Stand-in for the Play Billing client's BillingFlowParams (see BillingClient.java).
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    final List<ProductDetailsParams> products;
    final SubscriptionUpdateParams update;

    private BillingFlowParams(List<ProductDetailsParams> products, SubscriptionUpdateParams update) {
        this.products = products;
        this.update = update;
    }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private List<ProductDetailsParams> products;
        private SubscriptionUpdateParams update;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) { products = list; return this; }
        public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams params) { update = params; return this; }
        /**
         * Builds without checks; Play Billing's build() rejects a missing product list, which here
         * only surfaces as DEVELOPER_ERROR at launch.
         */
        public BillingFlowParams build() { return new BillingFlowParams(products, update); }
    }

    public static final class ProductDetailsParams {
        final ProductDetails details;
        final String offerToken;

        public ProductDetailsParams(ProductDetails details, String offerToken) {
            this.details = details;
            this.offerToken = offerToken;
        }
    }

    public static final class SubscriptionUpdateParams {
        final String oldPurchaseToken;
        final int replacementMode;

        public SubscriptionUpdateParams(String oldPurchaseToken, int replacementMode) {
            this.oldPurchaseToken = oldPurchaseToken;
            this.replacementMode = replacementMode;
        }
    }
}
