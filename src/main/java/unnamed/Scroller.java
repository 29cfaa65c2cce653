/*
 * Contract for a scrollable target: performScroll runs a block inside a ScrollScope in suspend
 * style, consumeVelocity takes a fling velocity, and scrolling and flinging default to enabled.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface Scroller {
    public abstract boolean canScroll();
    public abstract Object performScroll(
        ScrollScope scope,
        Function2 block,
        SuspendContinuation completion
    );
    public abstract float consumeVelocity(float velocity);
    public default boolean isScrollEnabled() {
        return true;
    }
    public default boolean isFlingEnabled() {
        return true;
    }
}
