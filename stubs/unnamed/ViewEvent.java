// Stand-in for a react-native-screens view event, identified by its code.
package unnamed;

import com.facebook.react.uimanager.events.Event;

public final class ViewEvent extends Event {
    public final int code;

    public ViewEvent(int surfaceId, int viewTag, int code) {
        super(surfaceId, viewTag);
        this.code = code;
    }
}
