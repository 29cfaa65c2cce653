// Stand-in for a react-native-screens screen view as an event target.
package unnamed;

public final class ScreenEventTarget extends EventTarget {
    public ScreenEventTarget(Object eventDispatcher, Object reactContext, int viewTag) {
        super(eventDispatcher, reactContext, viewTag);
    }
}
