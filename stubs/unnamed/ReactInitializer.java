// Stand-in for React Native's new-architecture entry point (the host framework).
package unnamed;

public final class ReactInitializer {
    public static volatile boolean loaded;

    public static void initialize() {
        loaded = true;
    }
}
