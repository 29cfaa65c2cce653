/*
 * Ends an already-owned purchase: the owned purchases found for the product complete the flow,
 * and when none is found the already-owned error is reported.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import java.util.List;

public final class PurchaseCallback {
    private final BillingModule module;
    private final BillingClient client;
    private final PromiseCallback callback;
    private final BillingErrorInfo errorInfo;

    public PurchaseCallback(BillingModule module, BillingClient client, PromiseCallback callback, ConnectionHandle connection, BillingErrorInfo errorInfo) {
        this.module = module;
        this.client = client;
        this.callback = callback;
        this.errorInfo = errorInfo;
    }

    public void onPurchases(List<Purchase> purchases) {
        if (purchases.isEmpty()) module.handleFailure(client, callback, errorInfo, true);
        else module.completeFlow(callback, purchases);
    }
}
