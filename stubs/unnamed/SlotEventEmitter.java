// Stand-in for Expo UI's slot event emitter: records each emitted event.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SlotEventEmitter implements SlotEventCallback {
    public final List<Object> emitted = new ArrayList<>();

    public void emit(Object event) {
        emitted.add(event);
    }
}
