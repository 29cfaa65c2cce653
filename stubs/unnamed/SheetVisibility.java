// Stand-in for a Compose sheet state: its draggable position.
package unnamed;

public final class SheetVisibility {
    public static final class Draggable {
        public Object currentValue;
    }

    public final Draggable draggable = new Draggable();

    public SheetVisibility(SheetPosition position) {
        draggable.currentValue = new ObservableValue(position);
    }
}
