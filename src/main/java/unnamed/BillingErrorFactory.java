/*
 * Maps a Play Billing response code to the module's error.
 */
package unnamed;

public final class BillingErrorFactory {
    public static BillingErrorInfo create(int responseCode, String productId, String debugMessage) {
        // A null or empty debug message is replaced by the code, for example "Billing response 3".
        String message = debugMessage == null || debugMessage.isEmpty() ? "Billing response " + responseCode : debugMessage;
        // The product id is appended in parentheses, for example "Product not found (gold)".
        if (productId != null) message = message + " (" + productId + ")";
        switch (responseCode) {
            case -2: return new BillingError("feature-not-supported", message);
            case -1: return new BillingError("service-disconnected", message);
            case 1: return new BillingError("user-cancelled", message);
            case 2: return new BillingError("service-unavailable", message);
            case 3: return new BillingError("billing-unavailable", message);
            case 4: return new BillingError("item-unavailable", message);
            // Response 5 is the only case built as a DeveloperError rather than a BillingError.
            case 5: return new DeveloperError(message);
            case 7: return new BillingError("already-owned", message);
            case 8: return new BillingError("item-not-owned", message);
            case 12: return new BillingError("network-error", message);
            // Every other code maps to unknown, including 0 (OK) and 6, for example when a
            // purchase update is OK but carries no purchases.
            default: return new BillingError("unknown", message);
        }
    }
}
