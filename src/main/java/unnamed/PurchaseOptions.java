/*
 * Immutable options carrying one Boolean; equality and hash use only that value, and the text form
 * prints two other option names as null.
 */
package unnamed;

public final class PurchaseOptions {
  public final Boolean includeSuspended;

  public boolean equals(Object other) {
    return
      this == other ||
        other instanceof PurchaseOptions && includeSuspended.equals(((PurchaseOptions) other).includeSuspended);
  }

  public int hashCode() {
    // Equal values give equal hashes; for example, two instances holding TRUE match.
    return includeSuspended.hashCode() * 31;
  }

  public String toString() {
    return "PurchaseOptions(alsoPublishToEventListenerIOS=null, includeSuspendedAndroid=" + includeSuspended
      + ", onlyIncludeActiveItemsIOS=null)";
  }

  public PurchaseOptions(Boolean includeSuspended) {
    this.includeSuspended = includeSuspended;
  }
}
