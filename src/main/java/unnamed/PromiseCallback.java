/*
 * Receives the end of one purchase flow.
 */
package unnamed;

import com.android.billingclient.api.Purchase;
import java.util.List;

public interface PromiseCallback {
    void onSuccess(List<Purchase> purchases);

    void onError(BillingErrorInfo error);
}
