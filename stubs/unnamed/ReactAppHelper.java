// Stand-in for Expo's application lifecycle dispatcher: passes configuration changes to the
// lifecycle listeners the packages provided.
package unnamed;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public final class ReactAppHelper {
    public static volatile Iterable<?> lifecycleListeners;

    public static void applyConfiguration(Application application, Configuration newConfig) {
        Iterable<?> listeners = lifecycleListeners;
        if (listeners == null) return;
        for (Object l : listeners) {
            if (l instanceof ComponentCallbacks) ((ComponentCallbacks) l).onConfigurationChanged(newConfig);
        }
    }
}
