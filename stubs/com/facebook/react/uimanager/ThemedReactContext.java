// Stand-in for React Native's themed context that carries a Fabric surface id.
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {
    public int surfaceId = -1;

    public ThemedReactContext(Context base) {
        super(base);
    }
}
