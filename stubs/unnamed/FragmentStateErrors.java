// Stand-in for a library's illegal-state error helper naming a fragment.
package unnamed;

public final class FragmentStateErrors {
    public static void raise(Object fragment, String message) {
        throw new IllegalStateException(message + fragment);
    }
}
