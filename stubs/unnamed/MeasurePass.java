// Stand-in for a Compose layout pass that can be invalidated.
package unnamed;

public class MeasurePass {
    public boolean invalidated;
}
