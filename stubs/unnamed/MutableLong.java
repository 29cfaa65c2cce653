// Stand-in for Kotlin's mutable long reference.
package unnamed;

public final class MutableLong {
    public long value;
}
