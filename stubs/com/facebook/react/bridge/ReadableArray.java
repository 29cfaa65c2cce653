// Stand-in for React Native's ReadableArray (the host framework).
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();
}
