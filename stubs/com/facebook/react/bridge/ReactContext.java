// Stand-in for React Native's ReactContext (the host framework): current activity, host lifecycle, native modules by name, device events.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
    private final List<LifecycleEventListener> lifecycleListeners = new CopyOnWriteArrayList<>();
    private final Map<String, NativeModule> modules = new ConcurrentHashMap<>();
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /** Each device event sent to JS, as {name, data}. */
    public final List<Object[]> emittedEvents = new CopyOnWriteArrayList<>();

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.add(listener);
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        for (LifecycleEventListener l : lifecycleListeners) l.onHostResume();
    }

    public void onHostPause() {
        for (LifecycleEventListener l : lifecycleListeners) l.onHostPause();
    }

    public void onHostDestroy() {
        for (LifecycleEventListener l : lifecycleListeners) l.onHostDestroy();
        currentActivity = new WeakReference<>(null);
    }

    public void registerNativeModule(NativeModule module) {
        modules.put(module.getName(), module);
    }

    public NativeModule getNativeModule(String name) {
        return modules.get(name);
    }

    public List<NativeModule> getNativeModules() {
        return new ArrayList<>(modules.values());
    }

    /**
     * Only records the event in emittedEvents, unlike React Native, which passes it to the JS
     * device event emitter; nothing reaches JS here.
     */
    public void emitDeviceEvent(String eventName, Object data) {
        emittedEvents.add(new Object[] {eventName, data});
    }
}
