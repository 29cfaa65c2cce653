/*
 * What a purchase asks for: the product ids, the chosen offer, the purchases already owned, and the
 * subscription being replaced, if any.
 */
package unnamed;

import java.util.List;

public final class ProductRequest {
    public final List<String> skus;
    public final String offerToken;
    public final List<OwnedPurchaseEntry> owned;
    public final SubscriptionSwitch switchInfo;

    public ProductRequest(List<String> skus, String offerToken, List<OwnedPurchaseEntry> owned, SubscriptionSwitch switchInfo) {
        this.skus = skus;
        this.offerToken = offerToken;
        this.owned = owned;
        this.switchInfo = switchInfo;
    }
}
