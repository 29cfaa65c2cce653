// Stand-in for React Native's NativeModule interface (the host framework).
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    default void invalidate() {}
}
