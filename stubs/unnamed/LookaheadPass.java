// Stand-in for a Compose lookahead layout pass.
package unnamed;

public final class LookaheadPass extends MeasurePass {}
