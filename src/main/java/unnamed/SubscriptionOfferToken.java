/*
 * One subscription offer of a product: its offer token and base plan.
 */
package unnamed;

public final class SubscriptionOfferToken {
    public final String offerToken;
    public final String basePlanId;

    public SubscriptionOfferToken(String offerToken, String basePlanId) {
        this.offerToken = offerToken;
        this.basePlanId = basePlanId;
    }
}
