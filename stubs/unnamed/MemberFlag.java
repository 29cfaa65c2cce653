// Stand-in for a reflection library's member flag word.
package unnamed;

public final class MemberFlag {
    public final int flags;

    public MemberFlag(int flags) {
        this.flags = flags;
    }
}
