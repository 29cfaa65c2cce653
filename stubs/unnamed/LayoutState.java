// Stand-in for a Compose layout node's passes.
package unnamed;

public final class LayoutState {
    public final MeasurePass measurePass = new MeasurePass();
    public LookaheadPass lookaheadPass;
}
