/*
 * The purchase flow in progress: the client and callback it belongs to, when it began, its flow
 * parameters, the product, and the pending offers and start time stamped at launch.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FlowState {
    public final BillingClient client;
    public final long timeMs;
    public final PromiseCallback callback;
    public final BillingFlowParams params;
    public final List purchases;
    public final String productId;
    public final Map pending;
    public final Double startedAt;
    public final Set set;

    public FlowState(BillingClient client, long timeMs, PromiseCallback callback, BillingFlowParams params, List purchases,
            String productId, Map pending, Double startedAt, Set set) {
        this.client = client;
        this.timeMs = timeMs;
        this.callback = callback;
        this.params = params;
        this.purchases = purchases;
        this.productId = productId;
        this.pending = pending;
        this.startedAt = startedAt;
        this.set = set;
    }
}
