// Stand-in for a store's suspend call; completes at once with the result it was resumed with.
package unnamed;

public final class StoreCalls {
    public static Object execute(Object request, long timeout, CoroutineStateMachine continuation) {
        return continuation.result;
    }
}
