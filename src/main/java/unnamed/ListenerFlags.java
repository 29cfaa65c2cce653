/*
 * Options of a purchase query.
 */
package unnamed;

public final class ListenerFlags {
    public final int flags;

    public ListenerFlags(int flags, byte marker) {
        this.flags = flags;
    }
}
