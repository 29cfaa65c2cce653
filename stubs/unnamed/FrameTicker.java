// Stand-in for a Compose frame clock: its time source, start time, frame rate, scope, and the
// frame numbers its ticks reached.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class FrameTicker {
    public final Function0<Object> clock;
    public final Object lock = new Object();
    public final long startNanos;
    public final int framesPerSecond;
    public final CoroutineScope scope;
    public final List<Long> frames = new CopyOnWriteArrayList<>();

    public FrameTicker(Function0<Object> clock, long startNanos, int framesPerSecond, CoroutineScope scope) {
        this.clock = clock;
        this.startNanos = startNanos;
        this.framesPerSecond = framesPerSecond;
        this.scope = scope;
    }
}
