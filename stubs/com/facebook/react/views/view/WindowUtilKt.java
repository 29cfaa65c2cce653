// Stand-in for React Native's window helpers (the host framework).
package com.facebook.react.views.view;

public final class WindowUtilKt {
    public static volatile boolean edgeToEdge;

    public static void setEdgeToEdgeFeatureFlagOn() {
        edgeToEdge = true;
    }
}
