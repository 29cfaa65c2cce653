// Stand-in for react-native-screens' event controller: a reference to its target screen.
package unnamed;

import kotlin.jvm.internal.Ref;

public final class ScreenEventController {
    public final Ref.ObjectRef targetRef;

    public ScreenEventController(Ref.ObjectRef targetRef) {
        this.targetRef = targetRef;
    }
}
