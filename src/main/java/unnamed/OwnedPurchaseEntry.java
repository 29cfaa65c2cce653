/*
 * A product the account owns, with its purchase token.
 */
package unnamed;

public final class OwnedPurchaseEntry {
    public final String productId;
    public final String purchaseToken;

    public OwnedPurchaseEntry(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }
}
