// Stand-in for a dialog owner told about button clicks.
package unnamed;

public interface DialogOwner {
    void notifyClick(boolean clicked);
}
