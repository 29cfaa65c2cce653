// Stand-in for a React view that dispatches events: its dispatcher, context and view tag.
package unnamed;

public class EventTarget {
    public final Object eventDispatcher;
    public final Object reactContext;
    public final int viewTag;

    public EventTarget(Object eventDispatcher, Object reactContext, int viewTag) {
        this.eventDispatcher = eventDispatcher;
        this.reactContext = reactContext;
        this.viewTag = viewTag;
    }
}
