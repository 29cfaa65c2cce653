/*
 * Queries the purchases the account owns of one product type and hands those of the requested
 * products to a callback. For a product with a known purchase token, only that purchase counts.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PurchaseQueryHelper {
    /** The owned token (or null) and the offers of one requested product. */
    public static Object createEntry(String purchaseToken, List<SubscriptionOfferToken> offers) {
        return new Object[] {purchaseToken, offers};
    }

    public static void query(BillingClient client, String productType, List<String> productIds, Map inputs,
            Object unusedFilter, int mask, long unusedSince, ListenerFlags flags, PurchaseCallback callback) {
        List<Purchase> matched = new ArrayList<>();
        for (Purchase purchase : client.queryPurchases(productType)) {
            String productId = purchase.getProducts().get(0);
            Object[] input = (Object[]) inputs.get(productId);
            String token = input != null ? (String) input[0] : null;
            if (productIds.contains(productId) && (token == null || token.equals(purchase.getPurchaseToken()))) {
                matched.add(purchase);
            }
        }
        callback.onPurchases(matched);
    }
}
