// Stand-in for a Compose interface told about layout placement.
package unnamed;

public interface PlacementObserver {
    void setState(LayoutInfo info);
}
