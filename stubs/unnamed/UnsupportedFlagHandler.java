// Stand-in for the no-branch error of React Native's release-level switch.
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class UnsupportedFlagHandler {
    public static void handle() {
        throw new NoWhenBranchMatchedException();
    }
}
