// Stand-in for React Native's EventDispatcher (the host framework).
package com.facebook.react.uimanager.events;

public interface EventDispatcher {
    void dispatchEvent(Event event);
}
