// Stand-in for a holder of a raw JS value.
package unnamed;

public final class RawValueHolder {
    private final Object raw;

    public RawValueHolder(Object raw) {
        this.raw = raw;
    }

    public Object read() {
        return raw;
    }
}
