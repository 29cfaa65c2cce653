// Stand-in for the Play Billing client (Google Play is not here). It connects, answers product
// queries from the store's catalog and purchase queries from what the account owns (nothing, as no
// payment can be made), and checks each billing flow as Play would before opening it; an opened
// flow ends with the user unable to pay (USER_CANCELED).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls here answer at once and return their results, where Play Billing's calls are asynchronous
 * and report through listeners; the context argument is ignored.
 */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    /** Replacement mode that Play accepts for a switch to a prepaid plan. */
    public static final int CHARGE_FULL_PRICE = 5;

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Always succeeds, and no later disconnect is ever reported.
     */
    public BillingResult startConnection() {
        ready = true;
        return ok();
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Only subscriptions counts as supported, where Play Billing answers each feature by what the
     * device's Play Store offers.
     */
    public BillingResult isFeatureSupported(String feature) {
        return "subscriptions".equals(feature) ? ok() : result(BillingResponseCode.FEATURE_NOT_SUPPORTED, feature + " is not supported");
    }

    public List<ProductDetails> queryProductDetails(List<String> productIds, String productType) {
        List<ProductDetails> found = new ArrayList<>();
        for (String id : productIds) {
            ProductDetails details = PlayStore.catalog.get(id);
            if (details != null && details.getProductType().equals(productType)) found.add(details);
        }
        return found;
    }

    /**
     * Answers even while not connected, where Play Billing gives SERVICE_DISCONNECTED; the same
     * holds here for product queries, acknowledge and consume.
     */
    public List<Purchase> queryPurchases(String productType) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase p : PlayStore.owned.values()) {
            ProductDetails details = PlayStore.catalog.get(p.getProducts().get(0));
            if (details != null && details.getProductType().equals(productType)) found.add(p);
        }
        return found;
    }

    public BillingResult acknowledgePurchase(String purchaseToken) {
        Purchase p = PlayStore.owned.get(purchaseToken);
        if (p == null) return result(BillingResponseCode.ITEM_NOT_OWNED, "Purchase not found");
        p.acknowledged = true;
        return ok();
    }

    public BillingResult consume(String purchaseToken) {
        return PlayStore.owned.remove(purchaseToken) != null ? ok() : result(BillingResponseCode.ITEM_NOT_OWNED, "Purchase not found");
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected");
        if (params.products == null || params.products.size() != 1) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "Exactly one product is required");
        }
        BillingFlowParams.ProductDetailsParams item = params.products.get(0);
        ProductDetails details = PlayStore.catalog.get(item.details.getProductId());
        if (details == null) return result(BillingResponseCode.ITEM_UNAVAILABLE, "Item is unavailable");
        if (params.update == null && PlayStore.ownedProduct(details.getProductId()) != null) {
            return result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned");
        }
        ProductDetails.SubscriptionOfferDetails offer = null;
        if (details.getSubscriptionOfferDetails() != null) {
            for (ProductDetails.SubscriptionOfferDetails o : details.getSubscriptionOfferDetails()) {
                if (o.getOfferToken().equals(item.offerToken)) offer = o;
            }
            if (offer == null) return result(BillingResponseCode.DEVELOPER_ERROR, "Invalid offer token");
        }
        if (params.update != null) {
            boolean prepaid = offer != null && offer.getPricingPhases().getPricingPhaseList().get(0).getRecurrenceMode() != 1;
            if (!PlayStore.owned.containsKey(params.update.oldPurchaseToken)
                    || (prepaid && params.update.replacementMode != CHARGE_FULL_PRICE)) {
                return result(BillingResponseCode.DEVELOPER_ERROR, "Invalid subscription update");
            }
        }
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "No payment method"), null));
        return ok();
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }
}
