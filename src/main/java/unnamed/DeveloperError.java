/*
 * A failure caused by how the app called the API (bad arguments or setup); detail may carry a
 * longer diagnosis than the message.
 */
package unnamed;

public class DeveloperError extends Exception implements BillingErrorInfo {
    public String detail;

    public DeveloperError(String message) {
        super(message);
    }

    @Override
    public String getCode() {
        return "developer-error";
    }
}
