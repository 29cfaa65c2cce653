// Stand-in for a reflection library's parameter flag word.
package unnamed;

public final class ParamSpec {
    public final int flags;

    public ParamSpec(int flags) {
        this.flags = flags;
    }
}
