// Stand-in for an empty annotation argument list.
package unnamed;

public final class NoArguments {
    public static final NoArguments INSTANCE = new NoArguments();
}
