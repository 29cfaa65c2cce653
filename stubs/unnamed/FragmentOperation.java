// Stand-in for an AndroidX fragment transaction operation: command and fragment.
package unnamed;

public final class FragmentOperation {
    public final int command;
    public final Object fragment;

    public FragmentOperation(int command, Object fragment) {
        this.command = command;
        this.fragment = fragment;
    }
}
