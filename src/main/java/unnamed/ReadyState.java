/*
 * The state in which billing is connected and flows may launch.
 */
package unnamed;

public final class ReadyState {
    public static final ReadyState INSTANCE = new ReadyState();
}
