// Stand-in for a drawer item's view state: label, value holder, style and icon resource.
package unnamed;

public final class ViewState {
    public String label;
    public ValueHolder holder;
    public DrawerItemStyle style;
    public Integer resId;
}
