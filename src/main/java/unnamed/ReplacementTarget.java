/*
 * Replacement modes a subscription switch may request, by their JS name and Play's mode number.
 */
package unnamed;

public enum ReplacementTarget {
    WITH_TIME_PRORATION("with-time-proration", 1),
    CHARGE_PRORATED_PRICE("charge-prorated-price", 2),
    WITHOUT_PRORATION("without-proration", 3),
    CHARGE_FULL_PRICE("charge-full-price", 5),
    DEFERRED("deferred", 6),
    KEEP_EXISTING("keep-existing", 7);

    public final String value;
    public final int mode;

    ReplacementTarget(String value, int mode) {
        this.value = value;
        this.mode = mode;
    }

    public static ReplacementTarget fromValue(String value) {
        for (ReplacementTarget t : values()) if (t.value.equals(value)) return t;
        throw new IllegalArgumentException("Unknown replacement mode " + value);
    }
}
