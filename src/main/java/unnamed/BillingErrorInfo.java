/*
 * A billing failure as the IAP module reports it: a stable code and a message.
 */
package unnamed;

public interface BillingErrorInfo {
    String getCode();

    String getMessage();
}
