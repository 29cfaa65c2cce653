// Stand-in for React Native's WritableNativeMap (the host framework), backed by a real map.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

public class WritableNativeMap implements WritableMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override public void putInt(String key, int value) { values.put(key, value); }
    @Override public int getInt(String name) { return ((Number) values.get(name)).intValue(); }
    @Override public String toString() { return values.toString(); }
}
