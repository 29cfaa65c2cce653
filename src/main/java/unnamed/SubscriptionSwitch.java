/*
 * A subscription switch: the owned product and purchase token it replaces and the requested
 * replacement mode.
 */
package unnamed;

public final class SubscriptionSwitch {
    public final String oldProductId;
    public final String oldPurchaseToken;
    public final ReplacementTarget target;

    public SubscriptionSwitch(String oldProductId, String oldPurchaseToken, ReplacementTarget target) {
        this.oldProductId = oldProductId;
        this.oldPurchaseToken = oldPurchaseToken;
        this.target = target;
    }
}
