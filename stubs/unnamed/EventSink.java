// Stand-in for Expo's event emitter service.
package unnamed;

public interface EventSink {}
