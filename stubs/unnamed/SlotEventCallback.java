// Stand-in for Expo UI's slot event callback.
package unnamed;

public interface SlotEventCallback {}
