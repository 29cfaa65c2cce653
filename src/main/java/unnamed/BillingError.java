/*
 * A billing failure with a code (purchase-error unless given) and Play's or the module's message.
 */
package unnamed;

public class BillingError extends RuntimeException implements BillingErrorInfo {
    private final String code;

    public BillingError(String message) {
        this("purchase-error", message);
    }

    public BillingError(String code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String getCode() {
        return code;
    }
}
