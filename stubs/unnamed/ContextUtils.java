// Stand-in for React Native's UIManagerHelper.getSurfaceId: -1 for a context with no Fabric surface.
package unnamed;

import com.facebook.react.bridge.ReactContext;

public final class ContextUtils {
    public static int surfaceIdOf(ReactContext context) {
        return context instanceof ReactContext2 ? ((ReactContext2) context).surfaceId : -1;
    }
}
