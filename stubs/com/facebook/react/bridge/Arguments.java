// Stand-in for React Native's Arguments factory (the host framework).
package com.facebook.react.bridge;

public final class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }
}
