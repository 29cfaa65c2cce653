// Stand-in for React Native's default host delegate: the packages, bundle names, handlers and JS
// runtime a host is built from.
package unnamed;

import android.content.Context;
import com.facebook.react.ReactPackage;
import com.facebook.react.runtime.ReactHostDelegate;
import com.facebook.react.runtime.hermes.HermesInstance;
import java.lang.ref.WeakReference;
import java.util.List;

public final class HostDelegate implements ReactHostDelegate {
    public final WeakReference<Context> context;
    public final List<ReactPackage> packages;
    public final String jsMainModulePath;
    public final String bundleAssetName;
    public final List<Object> handlers;
    public final HermesInstance jsRuntime;

    public HostDelegate(WeakReference<Context> context, List<ReactPackage> packages, String jsMainModulePath,
            String bundleAssetName, List<Object> handlers, HermesInstance jsRuntime) {
        this.context = context;
        this.packages = packages;
        this.jsMainModulePath = jsMainModulePath;
        this.bundleAssetName = bundleAssetName;
        this.handlers = handlers;
        this.jsRuntime = jsRuntime;
    }

    @Override
    public List<ReactPackage> getReactPackages() {
        return packages;
    }
}
