/*
 * Fails a purchase flow that is still open when its time runs out.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;

public final class DelayedRunnable implements Runnable {
    private final BillingModule module;
    private final BillingClient client;
    private final PromiseCallback callback;

    public DelayedRunnable(BillingModule module, BillingClient client, PromiseCallback callback, int kind) {
        this.module = module;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        FlowState state = module.flowState;
        // The module's flow is read when the timer fires, not when it was scheduled. The flow
        // fails only if one is still open and it was started with this same callback instance. If
        // the flow already ended or a newer flow replaced it, nothing happens.
        if (state != null && state.callback == callback) {
            module.handleFailure(client, callback, new BillingError("purchase-timeout", "The purchase flow timed out"), true);
        }
    }
}
