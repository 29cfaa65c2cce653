// Stand-in for React Native's Fabric state wrapper.
package unnamed;

public final class StateWrapper {
}
