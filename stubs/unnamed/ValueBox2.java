// Stand-in for a Compose node holding a value holder.
package unnamed;

public final class ValueBox2 {
    public ValueHolder holder;
}
