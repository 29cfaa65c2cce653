/*
 * Robolectric tests that start the app through AppTestBase and check what start-up leaves behind:
 * the error-reporting client and the default notification channel, a widget tap turned into a coin
 * deep link, the push topic subscription, the widget-preview token sync with its retry cooldown,
 * the configuration broadcast and back handling, and a single shared React host. The preview sync
 * finishes on a background coroutine after start returns, so those tests poll the "widget_work"
 * preferences instead of reading them once. Each test depends on AppTestBase's reset after the
 * previous test.
 */
package co.bradevo.CryptoC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.glance.appwidget.GlanceAppWidgetManager;

import co.bradevo.CryptoC.widget.CoinListWidgetReceiver;
import co.bradevo.CryptoC.widget.PortfolioWidgetReceiver;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import unnamed.BootSplashState;
import unnamed.BugsnagHolder;
import unnamed.ReactHostHolder;

public class AppStartTest extends AppTestBase {
    /**
     * The intent a widget tap sends; the symbol rides in the "coinSymbol" extra.
     */
    private static Intent openCoin(String symbol) {
        return new Intent("co.bradevo.CryptoC.OPEN_COIN").putExtra("coinSymbol", symbol);
    }

    private SharedPreferences widgetPrefs() {
        return app().getSharedPreferences("widget_work", 0);
    }

    @Test
    public void applicationStartsBugsnagAndTheNotificationChannel() {
        assertEquals("0123456789abcdef0123456789abcdef", BugsnagHolder.getClient().config.apiKey);
        NotificationChannel channel = app().getSystemService(NotificationManager.class).getNotificationChannel("default");
        assertEquals(app().getString(R.string.default_notification_channel_name), channel.getName().toString());
        assertEquals(app().getString(R.string.default_notification_channel_description), channel.getDescription());
    }

    @Test
    public void widgetTapOpensTheCoinDeepLinkAndFirstStartSetsUpWidgets() throws Exception {
        MainActivity activity = start(openCoin("BTC")).get();
        assertEquals("cryptoc://coin/BTC", activity.getIntent().getDataString());
        assertEquals(R.style.BootTheme, BootSplashState.themeResId);
        assertTrue(FirebaseMessaging.getInstance().topics.contains("widget_refresh"));
        assertTrue(widgetPrefs().getBoolean("push_subscribed", false));
        // Polls up to 500 times at 10 ms, about 5 seconds, because the token is written only after
        // both widgets' previews are published.
        for (int i = 0; i < 500 && widgetPrefs().getString("widget_previews_token", null) == null; i++) Thread.sleep(10);
        assertEquals("3:1", widgetPrefs().getString("widget_previews_token", null));
        // The attempts key is suffixed with the token and is removed together with the
        // last-attempt key once the previews are published.
        assertFalse(widgetPrefs().contains("widget_previews_attempts:3:1"));
        assertNotNull(GlanceAppWidgetManager.Companion.getPreviews().get(CoinListWidgetReceiver.class.getName()));
        assertNotNull(GlanceAppWidgetManager.Companion.getPreviews().get(PortfolioWidgetReceiver.class.getName()));
    }

    @Test
    public void blankSymbolKeepsTheIntentAndNewIntentBecomesADeepLink() {
        // Two spaces count as blank, so no deep link is built and the original action stays on the
        // intent.
        ActivityController<MainActivity> controller = start(openCoin("  "));
        assertNull(controller.get().getIntent().getData());
        assertEquals("co.bradevo.CryptoC.OPEN_COIN", controller.get().getIntent().getAction());

        // A later intent reaches the running React context as a "url" event rather than replacing
        // the activity's intent; the newest emitted event is the one checked.
        controller.newIntent(openCoin("ETH"));
        Object[] event = reactContext().emittedEvents.get(reactContext().emittedEvents.size() - 1);
        assertEquals("url", event[0]);
        assertEquals("cryptoc://coin/ETH", event[1]);
    }

    @Test
    public void tokenSyncCoolsDownAfterThreeTriesAndUnsubscribedPushIsKept() {
        long now = System.currentTimeMillis();
        // Three attempts, the last one hour ago: the start below must leave both values as they
        // are and write no token, and the push_unsubscribed flag must keep it from subscribing to
        // any topic.
        widgetPrefs().edit().putInt("widget_previews_attempts:3:1", 3)
            .putLong("widget_previews_last_attempt:3:1", now - 3_600_000L)
            .putBoolean("push_unsubscribed", true).commit();
        start(new Intent(Intent.ACTION_MAIN));
        assertEquals(3, widgetPrefs().getInt("widget_previews_attempts:3:1", 0));
        assertEquals(now - 3_600_000L, widgetPrefs().getLong("widget_previews_last_attempt:3:1", 0));
        assertNull(widgetPrefs().getString("widget_previews_token", null));
        assertTrue(FirebaseMessaging.getInstance().topics.isEmpty());
    }

    @Test
    public void expiredCooldownStartsANewTry() throws Exception {
        // A last attempt one day plus one millisecond ago (86,400,000 + 1 ms) is past the
        // cooldown, so a start tries again even though three attempts are recorded.
        widgetPrefs().edit().putInt("widget_previews_attempts:3:1", 3)
            .putLong("widget_previews_last_attempt:3:1", System.currentTimeMillis() - 86_400_001L).commit();
        // Cleared so that this start runs the widget setup that performs the sync.
        MainActivity.widgetSetupDone = false;
        start(new Intent(Intent.ACTION_MAIN));
        for (int i = 0; i < 500 && widgetPrefs().getString("widget_previews_token", null) == null; i++) Thread.sleep(10);
        assertEquals("3:1", widgetPrefs().getString("widget_previews_token", null));
    }

    @Test
    public void configurationChangeIsBroadcastAndBackFinishes() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN)).get();
        List<Configuration> received = new ArrayList<>();
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getParcelableExtra("newConfig"));
            }
        }, new IntentFilter("onConfigurationChanged"), Context.RECEIVER_NOT_EXPORTED);
        // Copying the current configuration makes uiMode the only field that differs from what the
        // activity already has.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.uiMode = Configuration.UI_MODE_NIGHT_YES;
        activity.onConfigurationChanged(config);
        // The broadcast is delivered on the main looper, so it is drained before the receiver's
        // list is checked.
        idle();
        assertEquals(1, received.size());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, received.get(0).uiMode);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reactHostIsCreatedOnceAndSharedThroughTheHolder() {
        // Repeated reads of the holder return the same object, and the static holder and
        // getReactHost hand back that same host.
        Object host = app().reactHostHolder.getValue();
        assertNotNull(host);
        assertSame(host, app().reactHostHolder.getValue());
        assertSame(host, ReactHostHolder.reactHost);
        assertSame(host, app().getReactHost());
    }
}
