// Stand-in for an empty annotation argument mapping.
package unnamed;

public final class EmptyMapping {
    public static final EmptyMapping INSTANCE = new EmptyMapping();
}
