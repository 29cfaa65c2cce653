// Stand-in for a Compose frame-clock tick: records which frame the elapsed time falls in.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class TickTask implements Function2<Object, Continuation<? super Unit>, Object> {
    private final Ref.LongRef elapsed;
    private final Ref.LongRef frameNanos;
    private final FrameTicker ticker;

    /**
     * Ignores nowNanos and completion, so nothing resumes the continuation.
     */
    public TickTask(Ref.LongRef elapsed, Ref.LongRef frameNanos, FrameTicker ticker, long nowNanos, Continuation<?> completion) {
        this.elapsed = elapsed;
        this.frameNanos = frameNanos;
        this.ticker = ticker;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        ticker.frames.add(elapsed.element / frameNanos.element);
        return Unit.INSTANCE;
    }
}
