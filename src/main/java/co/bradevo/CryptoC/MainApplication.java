/*
 * Starts Bugsnag from manifest meta-data, loads native libraries with SoLoader and applies a React
 * Native feature-flag override chosen by the release stage. It then initializes React, turns on
 * edge-to-edge, builds the package lifecycle listener list once, and on API 26+ creates the
 * default notification channel. If the config read, SoLoader init or the stage switch fails,
 * onCreate returns early and every later step is skipped.
 */
package co.bradevo.CryptoC;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsCxxInterop;
import com.facebook.react.soloader.OpenSourceMergedSoMapping;
import com.facebook.react.views.view.WindowUtilKt;
import com.facebook.soloader.SoLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.BugsnagClient;
import unnamed.BugsnagConfig;
import unnamed.BugsnagConfigs;
import unnamed.BugsnagHolder;
import unnamed.BugsnagLogger;
import unnamed.ChannelFactory;
import unnamed.CollectionsExt;
import unnamed.FeatureFlagOverride;
import unnamed.ModuleTaskRunner;
import unnamed.PackageListHolder;
import unnamed.PackageLoader;
import unnamed.ReactAppHelper;
import unnamed.ReactInitializer;
import unnamed.ReactPackageEntry;
import unnamed.ReleaseStage;
import unnamed.StableFeatureFlagOverride;
import unnamed.StringFormatter;
import unnamed.UnsupportedFlagHandler;

public final class MainApplication extends Application implements ReactApplication {

    /** Startup flags read when the React host is built; none are set. */
    public static int flags;

    public final Lazy reactHostHolder =
            LazyKt.lazy(new ModuleTaskRunner(this, 23));

    /** The React host, created on first use by reactHostHolder. */
    @Override
    public ReactHost getReactHost() {
        return (ReactHost) reactHostHolder.getValue();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the same call that MainActivity makes, so configuration changes reaching the
        // application are applied too.
        ReactAppHelper.applyConfiguration(this, newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Bugsnag — keys read from <meta-data> in AndroidManifest
        BugsnagConfig config;
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            config = BugsnagConfigs.readConfig(appInfo.metaData);
        } catch (Exception e) {
            BugsnagLogger.warn("Bugsnag is unable to read config from manifest.", e);
            // Without a config, Bugsnag, SoLoader, React initialization and the notification
            // channel are all skipped.
            return;
        }
        // The lock makes check-and-create atomic, so only one client exists; a second start only
        // logs a warning.
        synchronized (BugsnagHolder.lock) {
            if (BugsnagHolder.client == null) {
                BugsnagHolder.client = new BugsnagClient(this, config);
            } else {
                BugsnagHolder.getClient().logger.warn("Multiple Bugsnag.start calls detected. Ignoring.");
            }
        }

        // Resolve the release stage that selects the feature-flag set below
        ReleaseStage stage = ReleaseStage.STABLE;
        try {
            String upper = "stable".toUpperCase(Locale.ROOT);
            // valueOf throws IllegalArgumentException for an unknown name, and the catch then
            // leaves STABLE in place.
            stage = ReleaseStage.valueOf(upper);
        } catch (IllegalArgumentException ignored) {}
        BugsnagConfigs.currentStage = stage;

        try {
            // Native libraries are loaded before the flag override and React initialization, which
            // call into native code.
            SoLoader.init(this, OpenSourceMergedSoMapping.INSTANCE);
        } catch (IOException e) {
            BugsnagLogger.error(e);
            return;
        }

        // Ordinals 0 to 2 each pick an override; any other stage calls the handler and returns
        // before React is initialized.
        switch (BugsnagConfigs.currentStage.ordinal()) {
            case 0 -> ReactNativeFeatureFlagsCxxInterop.override(new StableFeatureFlagOverride(0));
            case 1 -> ReactNativeFeatureFlagsCxxInterop.override(new FeatureFlagOverride(0));
            case 2 -> ReactNativeFeatureFlagsCxxInterop.override(new FeatureFlagOverride(1));
            default -> {
                UnsupportedFlagHandler.handle();
                return;
            }
        }

        ReactInitializer.initialize();
        WindowUtilKt.setEdgeToEdgeFeatureFlagOn();

        // build the listener list once from the loaded packages
        Iterable<?> listeners = ReactAppHelper.lifecycleListeners;
        // Null means the list was never built; the built list is cached in the static field for
        // later calls.
        if (listeners == null) {
            Lazy packageList = PackageListHolder.packageList;
            Iterable<ReactPackageEntry> packages = (Iterable<ReactPackageEntry>) PackageLoader.loadPackages();
            ArrayList<Object> list = new ArrayList<>();
            for (ReactPackageEntry entry : packages) {
                // Each loaded package is initialized once, in load order.
                entry.initialize();
                CollectionsExt.addAll(list, Collections.emptyList());
            }
            ReactAppHelper.lifecycleListeners = list;
            listeners = list;
        }
        Iterator<?> iterator = listeners.iterator();
        // The list is expected to be empty; if it holds any element, the exception from
        // unexpectedElement is thrown.
        if (iterator.hasNext()) {
            throw StringFormatter.unexpectedElement(iterator);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm != null) {
                ChannelFactory.prepare();
                NotificationChannel channel = ChannelFactory.create(getString(R.string.default_notification_channel_name));
                channel.setDescription(getString(R.string.default_notification_channel_description));
                // Creating a channel that already exists is allowed, so this can run on every
                // launch.
                nm.createNotificationChannel(channel);
            }
        }
    }

}
