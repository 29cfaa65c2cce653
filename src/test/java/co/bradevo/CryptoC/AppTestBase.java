/*
 * A base class for the Robolectric tests that starts the app as the system does and gives them
 * helpers. start drives MainActivity through its whole lifecycle and then drains the main looper;
 * placeWidget and sendWidgetUpdate register widgets with the AppWidgetManager shadow and deliver
 * their update broadcast; storeCoins and cacheIcon seed the settings store and the icon cache the
 * app reads from. After each test, resetProcessState first waits for queued WorkManager work, then
 * puts the process-wide statics and the recorded topics, nodes, data items, previews and purchases
 * back to their starting values, so no test sees another's state.
 */
package co.bradevo.CryptoC;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.glance.appwidget.GlanceAppWidgetManager;
import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.android.billingclient.api.TestPurchases;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContext;
import com.google.android.gms.wearable.Wearable;
import com.google.android.play.core.appupdate.PlayStoreUpdates;
import com.google.firebase.messaging.FirebaseMessaging;

import co.bradevo.CryptoC.privacy.PrivacyBridgeModule;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Future;

import kotlin.coroutines.Continuation;

import org.json.JSONArray;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.BootSplashState;
import unnamed.BugsnagHolder;
import unnamed.CryptoSettings;
import unnamed.ReactAppHelper;
import unnamed.ReactHostHolder;
import unnamed.UpdateComponentHolder;

/** Starts the app as the system does and resets the process-wide state each test leaves behind. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static and never reset, so widget ids keep rising across every test in one run and none is
     * reused.
     */
    private static int nextWidgetId = 1;

    /** Does nothing; queued behind a test's work, it marks when that work is done. */
    public static class NoWork extends CoroutineWorker {
        public NoWork(Context context, WorkerParameters params) {
            super(context, params);
        }

        /**
         * Returns success at once without suspending, so the continuation is not used.
         */
        @Override
        public Object doWork(Continuation<? super ListenableWorker.Result> continuation) {
            return ListenableWorker.Result.success();
        }
    }

    @After
    public void resetProcessState() throws InterruptedException {
        // Work a test left queued would otherwise run against the next test's store.
        Future<ListenableWorker.Result> queued = WorkManager.getInstance(app()).enqueue(OneTimeWorkRequest.from(NoWork.class)).getResult();
        // Waits up to 3000 rounds of 10 ms, about 30 seconds, idling the main looper each round
        // because queued work may post to it; past that the reset goes on regardless.
        for (int i = 0; i < 3000 && !queued.isDone(); i++) {
            idle();
            Thread.sleep(10);
        }
        // Clearing these statics makes the next test's start create the client, host, listeners
        // and update component anew, and a false widgetSetupDone lets that start repeat the widget
        // setup.
        BugsnagHolder.client = null;
        ReactHostHolder.reactHost = null;
        ReactAppHelper.lifecycleListeners = null;
        MainActivity.widgetSetupDone = false;
        // AppStartTest expects BootTheme here after a start, so it is reset to -1.
        BootSplashState.themeResId = -1;
        UpdateComponentHolder.component = null;
        PrivacyBridgeModule.Companion.setActive(null);
        // App-update store state goes back to no version, no staleness and an unknown install
        // status, which BridgeModulesTest's update test relies on before it sets its own values.
        PlayStoreUpdates.INSTANCE.setAvailableVersionCode(0L);
        PlayStoreUpdates.INSTANCE.setStalenessDays(null);
        PlayStoreUpdates.INSTANCE.setInstallStatus(PlayStoreUpdates.UNKNOWN);
        FirebaseMessaging.getInstance().topics.clear();
        Wearable.connectedNodes.clear();
        Wearable.dataItems.clear();
        Wearable.delivered.clear();
        GlanceAppWidgetManager.Companion.getRendered().clear();
        GlanceAppWidgetManager.Companion.getPreviews().clear();
        TestPurchases.clear();
    }

    protected MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    protected ActivityController<MainActivity> start(Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible before
        // the looper is drained.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    protected ReactContext reactContext() {
        return app().getReactHost().getCurrentReactContext();
    }

    @SuppressWarnings("unchecked")
    protected <T extends NativeModule> T module(String name) {
        return (T) reactContext().getNativeModule(name);
    }

    /**
     * Runs the main looper's queued tasks on the test thread; work on other threads is not waited
     * for.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a promise settled off the main thread, running main-thread work meanwhile. */
    protected static PromiseImpl await(PromiseImpl promise) throws InterruptedException {
        // At most 500 rounds that each wait up to 10 ms for the promise; an unsettled promise is
        // still returned, so the caller's assertion fails instead of the test hanging.
        for (int i = 0; i < 500 && !promise.isSettled(); i++) {
            idle();
            promise.await(10);
        }
        return promise;
    }

    protected int placeWidget(Class<?> receiver) {
        // Post-increment hands out the current id: the first call in a run returns 1, the next 2.
        int id = nextWidgetId++;
        // Once the id is bound to the receiver, getAppWidgetIds for that receiver includes it, so
        // the app counts the widget as placed.
        shadowOf(AppWidgetManager.getInstance(app())).bindAppWidgetId(id, new ComponentName(app(), receiver));
        return id;
    }

    /** The system's update broadcast for a placed widget, which enqueues the price refresh. */
    protected void sendWidgetUpdate(Class<?> receiver, int id) {
        // The component makes the broadcast explicit, so only that receiver gets it.
        app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(new ComponentName(app(), receiver))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
    }

    /** Puts an icon for {@code url} where the icon loader caches downloads. */
    protected void cacheIcon(String url) throws Exception {
        // Named by the URL's hash as an unsigned decimal, which must match the name the icon
        // loader looks up: a hash of -1 becomes the file "4294967295".
        File file = new File(app().getCacheDir(), "coin-icons/" + Integer.toUnsignedString(url.hashCode()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 64 by 64 PNG is enough for the loader to find a decodable image; PNG ignores
            // the quality value.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    protected CryptoSettings settings() {
        return new CryptoSettings(app(), 1);
    }

    protected void storeCoins(String watchlist, String holdings) throws Exception {
        // Both arguments must be JSON array text, or JSONArray throws before anything is saved.
        settings().saveWatchlist(new JSONArray(watchlist));
        settings().saveHoldings(new JSONArray(holdings));
    }
}
