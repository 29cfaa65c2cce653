// Stand-in for a Compose state owner.
package unnamed;

public final class StateHost {
    public final ObservableValue stateValue;

    public StateHost(ObservableValue stateValue) {
        this.stateValue = stateValue;
    }
}
