// Stand-in for React Native's WritableMap (the host framework).
package com.facebook.react.bridge;

public interface WritableMap {
    void putInt(String key, int value);

    int getInt(String name);
}
