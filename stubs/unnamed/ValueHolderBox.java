// Stand-in for a Compose node holding a value holder.
package unnamed;

public final class ValueHolderBox {
    public ValueHolder holder;
}
