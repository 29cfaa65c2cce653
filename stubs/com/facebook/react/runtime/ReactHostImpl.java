// Stand-in for React Native's ReactHostImpl (the host framework): builds each package's modules once
// and hands them out by name through its context; forwards the activity lifecycle.
package com.facebook.react.runtime;

import android.app.Activity;
import android.content.Context;
import com.facebook.react.ReactHost;
import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.fabric.ComponentFactory;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactHostImpl implements ReactHost {
    /** Instance event listeners, told when the React context is created. */
    public final List<Object> instanceEventListeners = new CopyOnWriteArrayList<>();
    private final Context context;
    private final ReactHostDelegate delegate;
    private ReactApplicationContext reactContext;

    /**
     * The component factory is ignored in this stub, unlike React Native, which uses it for Fabric
     * views.
     */
    public ReactHostImpl(Context context, ReactHostDelegate delegate, ComponentFactory componentFactory) {
        this.context = context;
        this.delegate = delegate;
    }

    /**
     * React Native returns null here until the host has started an instance, but this stub builds
     * the context on first call. It registers every package's modules and tells only the listeners
     * added before that call.
     */
    @Override
    public synchronized ReactContext getCurrentReactContext() {
        if (reactContext == null) {
            reactContext = new ReactApplicationContext(context);
            for (ReactPackage reactPackage : delegate.getReactPackages()) {
                for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                    reactContext.registerNativeModule(module);
                }
            }
            for (Object listener : instanceEventListeners) {
                if (listener instanceof ReactInstanceEventListener) {
                    ((ReactInstanceEventListener) listener).onReactContextInitialized(reactContext);
                }
            }
        }
        return reactContext;
    }

    @Override
    public void onHostResume(Activity activity) {
        getCurrentReactContext().onHostResume(activity);
    }

    @Override
    public void onHostPause(Activity activity) {
        getCurrentReactContext().onHostPause();
    }

    @Override
    public void onHostDestroy(Activity activity) {
        getCurrentReactContext().onHostDestroy();
    }
}
