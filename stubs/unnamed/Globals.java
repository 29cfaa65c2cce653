// Stand-in for the process-wide callback slot.
package unnamed;

public final class Globals {
    public static Callback callback;
}
