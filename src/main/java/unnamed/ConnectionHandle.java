/*
 * The billing connection a query runs on.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;

public final class ConnectionHandle {
    public final BillingClient client;

    public ConnectionHandle(BillingClient client) {
        this.client = client;
    }
}
