// Stand-in for React Native's UIManagerHelper.getSurfaceId: -1 for a context with no Fabric surface.
package com.facebook.react.uimanager;

import android.content.Context;

public final class UIManagerHelper {
    public static int getSurfaceId(Context context) {
        return context instanceof ThemedReactContext ? ((ThemedReactContext) context).surfaceId : -1;
    }
}
