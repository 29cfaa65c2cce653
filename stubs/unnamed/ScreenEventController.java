// Stand-in for react-native-screens' event controller: a reference to its target screen.
package unnamed;

public final class ScreenEventController {
    public final ValueRef targetRef;

    public ScreenEventController(ValueRef targetRef) {
        this.targetRef = targetRef;
    }
}
