// Stand-in for the React activity delegate's settings (the host framework).
package unnamed;

public final class ReactActivityConfig {
    public final boolean fabricEnabled = true;
}
