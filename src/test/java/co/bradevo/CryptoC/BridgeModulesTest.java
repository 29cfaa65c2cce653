/*
 * Tests for the React native modules, each fetched by name from the running React context. They
 * cover the privacy cover tied to pause, leave hint and resume; the theme module setting the
 * application night mode; what the store payment and review modules answer without a store; the
 * app-update flow driven through PlayStoreUpdates state; and the widget bridge counting placed
 * widgets, answering pin requests, tracking the paired watch, pushing data items to it and
 * redrawing widgets. The bridge writes the watch flag and the data items off the main thread, so
 * those checks poll with short sleeps.
 */
package co.bradevo.CryptoC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.ViewGroup;

import co.bradevo.CryptoC.widget.CoinListWidgetReceiver;
import co.bradevo.CryptoC.widget.PortfolioWidgetReceiver;

import androidx.glance.appwidget.GlanceAppWidgetManager;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.google.android.gms.wearable.Wearable;
import com.google.android.play.core.appupdate.PlayStoreUpdates;

import co.bradevo.CryptoC.pay.StorePayModule;
import co.bradevo.CryptoC.privacy.PrivacyBridgeModule;
import co.bradevo.CryptoC.review.StoreReviewModule;
import co.bradevo.CryptoC.theme.ThemeBridgeModule;
import co.bradevo.CryptoC.update.AppUpdateModule;
import co.bradevo.CryptoC.widget.WidgetBridgeModule;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import unnamed.CoverView;

public class BridgeModulesTest extends AppTestBase {
    /**
     * Only direct children of the decor view are counted, so the number is the covers the activity
     * has added to the window there.
     */
    private static int covers(MainActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int n = 0;
        for (int i = 0; i < decor.getChildCount(); i++) if (decor.getChildAt(i) instanceof CoverView) n++;
        return n;
    }

    private String wearPaired() {
        // Reads the raw store key; null means the flag was never written, which differs from "0".
        return settings().store.decodeString("cc.wearPaired", null);
    }

    @Test
    public void privacyCoverShowsOnPauseAndLeaveAndGoesOnResume() {
        ActivityController<MainActivity> controller = start(new android.content.Intent());
        PrivacyBridgeModule privacy = module("PrivacyBridge");
        // Setting the cover text alone shows nothing; a cover appears only on pause or on the
        // user-leave hint while the text is non-null, and resume removes it.
        privacy.setPortfolioCover("Hidden");
        idle();
        assertEquals(0, covers(controller.get()));
        controller.pause();
        idle();
        assertEquals(1, covers(controller.get()));
        controller.resume();
        idle();
        assertEquals(0, covers(controller.get()));
        controller.get().onUserLeaveHint();
        idle();
        assertEquals(1, covers(controller.get()));

        // A null text removes a showing cover, and a later pause no longer adds one.
        privacy.setPortfolioCover(null);
        idle();
        assertEquals(0, covers(controller.get()));
        controller.pause();
        idle();
        assertEquals(0, covers(controller.get()));
    }

    @Test
    public void themeSetsTheApplicationNightModeAndReportsTheConfiguration() {
        ThemeBridgeModule theme = module("ThemeBridge");
        UiModeManager ui = (UiModeManager) app().getSystemService(Context.UI_MODE_SERVICE);
        // Each user choice maps to an application night mode: "dark" to YES, "light" to NO and
        // "system" to AUTO.
        theme.setUserTheme("dark");
        assertEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(ui).getApplicationNightMode());
        theme.setUserTheme("light");
        assertEquals(UiModeManager.MODE_NIGHT_NO, shadowOf(ui).getApplicationNightMode());
        theme.setUserTheme("system");
        assertEquals(UiModeManager.MODE_NIGHT_AUTO, shadowOf(ui).getApplicationNightMode());
        // After "system" the constant reports false under the test's default, non-night
        // configuration.
        assertEquals(false, theme.getConstants().get("isNightMode"));
    }

    @Test
    public void storePayAndReviewAnswerThatTheStoreIsUnavailable() {
        StorePayModule pay = module("CryptocStorePay");
        PromiseImpl p = new PromiseImpl();
        // Without a store, availability is "unavailable", the product and subscription lists come
        // back empty, a purchase is rejected with the code "unsupported", and acknowledge resolves
        // false.
        pay.getAvailability(p);
        assertEquals("unavailable", p.value);
        p = new PromiseImpl();
        pay.getProducts(new WritableNativeArray(), p);
        assertTrue(((WritableNativeArray) p.value).isEmpty());
        p = new PromiseImpl();
        pay.purchaseSubscription("pro", p);
        assertEquals("unsupported", p.code);
        p = new PromiseImpl();
        pay.getActiveSubscriptions(p);
        assertTrue(((WritableNativeArray) p.value).isEmpty());
        p = new PromiseImpl();
        pay.acknowledge("id", p);
        assertEquals(false, p.value);

        StoreReviewModule review = module("CryptocStoreReview");
        p = new PromiseImpl();
        review.requestReview(p);
        assertEquals("unavailable", p.value);
        // The review module exposes its store channel as a constant that the test expects to be
        // "gplay".
        assertEquals("gplay", review.getConstants().get("storeChannel"));
    }

    @Test
    public void appUpdateChecksStartsDownloadsAndCompletes() throws Exception {
        start(new android.content.Intent());
        AppUpdateModule update = module("CryptocAppUpdate");
        PromiseImpl declined = new PromiseImpl();
        // Before any update check has found an update, the flexible update answers "declined".
        update.startFlexibleUpdate(declined);
        assertEquals("declined", declined.value);

        PlayStoreUpdates.INSTANCE.setAvailableVersionCode(99L);
        PlayStoreUpdates.INSTANCE.setStalenessDays(2);
        PromiseImpl check = new PromiseImpl();
        // With version 99 available and staleness 2 days, an argument of 3.0 answers "none" and
        // 2.9 answers "available"; the off-thread result is awaited each time.
        update.checkForUpdate(3.0, check);
        assertEquals("none", await(check).value);
        check = new PromiseImpl();
        update.checkForUpdate(2.9, check);
        assertEquals("available", await(check).value);

        PromiseImpl started = new PromiseImpl();
        update.startFlexibleUpdate(started);
        // Once accepted, the download finishes and emits exactly one CryptocAppUpdateDownloaded
        // event; after that even an argument of 0 answers "downloaded".
        assertEquals("accepted", await(started).value);
        assertEquals(1, reactContext().emittedEvents.stream().filter(e -> "CryptocAppUpdateDownloaded".equals(e[0])).count());
        check = new PromiseImpl();
        update.checkForUpdate(0, check);
        assertEquals("downloaded", await(check).value);

        // completeUpdate sets the install status on the main looper, so it is idled before the
        // check.
        update.completeUpdate();
        idle();
        assertEquals(PlayStoreUpdates.INSTALLED, PlayStoreUpdates.INSTANCE.getInstallStatus());
    }

    @Test
    public void widgetBridgeCountsPinsAndTracksTheWatch() throws Exception {
        WidgetBridgeModule bridge = module("WidgetBridge");
        // Two coin-list widgets and one portfolio widget, counted by receiver as "coins" 2 and
        // "portfolio" 1.
        placeWidget(CoinListWidgetReceiver.class);
        placeWidget(CoinListWidgetReceiver.class);
        placeWidget(PortfolioWidgetReceiver.class);
        PromiseImpl counts = new PromiseImpl();
        bridge.getPlacedWidgetCounts(counts);
        assertEquals(2, ((WritableMap) counts.value).getInt("coins"));
        assertEquals(1, ((WritableMap) counts.value).getInt("portfolio"));

        PromiseImpl pin = new PromiseImpl();
        // The pin request resolves false until the AppWidgetManager shadow reports pinning as
        // supported, then true.
        bridge.requestPinAppWidget("portfolio", pin);
        assertEquals(false, pin.value);
        shadowOf(AppWidgetManager.getInstance(app())).setRequestPinAppWidgetSupported(true);
        PromiseImpl supported = new PromiseImpl();
        bridge.isPinAppWidgetSupported(supported);
        assertEquals(true, supported.value);
        pin = new PromiseImpl();
        bridge.requestPinAppWidget("portfolio", pin);
        assertEquals(true, pin.value);

        // With one connected node, refreshWearPaired writes "1" to the pairing flag in the
        // background, so the check polls for up to about 5 seconds.
        Wearable.connectedNodes.add(() -> "watch-1");
        bridge.refreshWearPaired();
        for (int i = 0; i < 500 && !"1".equals(wearPaired()); i++) Thread.sleep(10);
        assertEquals("1", wearPaired());

        storeCoins("[{\"symbol\":\"BTC\",\"name\":\"Bitcoin\",\"price\":64250.5,\"percentChange24h\":1.5}]",
            "[{\"symbol\":\"BTC\",\"name\":\"Bitcoin\",\"amount\":0.5,\"price\":64250.5}]");
        // Pushing to the watch puts one data item for prices and one for the portfolio; the key
        // set is the failure message, so a wrong path shows up in the report.
        bridge.pushToWear();
        for (int i = 0; i < 500 && Wearable.dataItems.size() < 2; i++) Thread.sleep(10);
        assertTrue(Wearable.dataItems.keySet().toString(), Wearable.dataItems.keySet().stream().anyMatch(u -> u.endsWith("/cryptoc/prices")));
        assertTrue(Wearable.dataItems.keySet().stream().anyMatch(u -> u.endsWith("/cryptoc/portfolio")));

        // requestUpdate redraws every placed widget, one rendered entry each for the three placed
        // above.
        bridge.requestUpdate();
        for (int i = 0; i < 500 && GlanceAppWidgetManager.Companion.getRendered().size() < 3; i++) Thread.sleep(10);
        assertEquals(3, GlanceAppWidgetManager.Companion.getRendered().size());
    }
}
