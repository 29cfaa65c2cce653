/*
 * Drives the background price refresh against a local price server started for each test on a free
 * port, whose address reaches the app through the "cryptoc.priceServer" system property. The tests
 * cover a widget update broadcast that refreshes both coin lists, schedules the next ping and
 * redraws; a refresh with neither widget nor paired watch, which clears the ping time and fetches
 * nothing; retries while the server is down; and the boot broadcast. Loops bounded at 500 passes
 * of 10 ms wait for work done on other threads.
 */
package co.bradevo.CryptoC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.glance.appwidget.GlanceAppWidgetManager;
import androidx.work.ListenableWorker;
import androidx.work.Operation;

import co.bradevo.CryptoC.widget.CoinListWidgetReceiver;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import unnamed.CryptoSettings;
import unnamed.WidgetState;

public class WorkerTest extends AppTestBase {
    /**
     * Twelve watchlist coins: BTC starts at price 1 with direction "down", most have no price at
     * all, and NOPE is expected to keep its stored 7 after the refresh.
     */
    private static final String WATCHLIST = "[{\"symbol\":\"BTC\",\"price\":1,\"percentChange24h\":0,\"direction\":\"down\"},"
        + "{\"symbol\":\"ETH\",\"price\":1},{\"symbol\":\"SOL\"},{\"symbol\":\"ADA\"},{\"symbol\":\"XRP\"},{\"symbol\":\"DOGE\"},"
        + "{\"symbol\":\"DOT\"},{\"symbol\":\"LTC\"},{\"symbol\":\"LINK\"},{\"symbol\":\"AVAX\"},{\"symbol\":\"MATIC\"},{\"symbol\":\"NOPE\",\"price\":7}]";
    private static final String HOLDINGS = "[{\"symbol\":\"BNB\",\"amount\":2,\"price\":1}]";
    private HttpServer server;

    @Before
    public void startPriceServer() throws Exception {
        // The local price server lives in stubs/ (default package).
        server = (HttpServer) Class.forName("PriceServer").getMethod("start", int.class, Path.class)
            .invoke(null, 0, Paths.get("stubs/price-data.csv"));
        System.setProperty("cryptoc.priceServer", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopPriceServer() {
        server.stop(0);
        // Clearing the property keeps a later test from reading this test's server address.
        System.clearProperty("cryptoc.priceServer");
    }

    private MMKV store() {
        return settings().store;
    }

    /**
     * Returns the first coin with that symbol or null; callers chain getDouble, so a missing coin
     * fails with a NullPointerException.
     */
    private static JSONObject find(JSONArray coins, String symbol) throws Exception {
        for (int i = 0; i < coins.length(); i++) if (coins.getJSONObject(i).getString("symbol").equals(symbol)) return coins.getJSONObject(i);
        return null;
    }

    private void storeCoinsInEuro() throws Exception {
        storeCoins(WATCHLIST, HOLDINGS);
        // This write replaces the whole settings JSON with just the currency.
        store().encode("cc.settings", "{\"currency\":\"EUR\"}");
    }

    @Test
    public void widgetUpdateRefreshesPricesInBatchesPingsAndRedraws() throws Exception {
        long before = System.currentTimeMillis();
        storeCoinsInEuro();
        store().encode("cc.analyticsUserId", "user 1");
        int id = placeWidget(CoinListWidgetReceiver.class);
        sendWidgetUpdate(CoinListWidgetReceiver.class, id);
        idle();
        // The update time is written last, once both lists are saved.
        for (int i = 0; i < 500 && settings().updatedAtMs() < before; i++) Thread.sleep(10);

        JSONArray watchlist = settings().watchlistCoins();
        assertEquals(59110.46, find(watchlist, "BTC").getDouble("price"), 1e-6);
        // BTC rose from its stored price 1, so its direction turns "up" and the earlier "down"
        // moves to directionPrev.
        assertEquals("up", find(watchlist, "BTC").getString("direction"));
        assertEquals("down", find(watchlist, "BTC").getString("directionPrev"));
        assertEquals(0.6532, find(watchlist, "MATIC").getDouble("price"), 1e-6);
        assertEquals("down", find(watchlist, "MATIC").getString("direction"));
        assertEquals(7, find(watchlist, "NOPE").getDouble("price"), 0);
        assertEquals(542.8, find(settings().holdings(), "BNB").getDouble("price"), 1e-6);
        assertEquals(0.6, find(settings().holdings(), "BNB").getDouble("change"), 0);
        assertTrue(settings().updatedAtMs() >= before);

        long nextPing = CryptoSettings.dateFormat().parse(store().decodeString("cc.widgetPingNextAt", "")).getTime();
        // 72_000_000 ms is 20 hours past the start time, less one second of slack.
        assertTrue(nextPing >= before + 72_000_000L - 1000);
        for (int i = 0; i < 500 && !GlanceAppWidgetManager.Companion.getRendered().get(id).texts().contains("€59,110.46"); i++) Thread.sleep(10);
        assertTrue(GlanceAppWidgetManager.Companion.getRendered().get(id).texts().contains("€59,110.46"));
    }

    @Test
    public void withoutWidgetOrWatchTheStateIsClearedAndNothingIsFetched() throws Exception {
        storeCoinsInEuro();
        store().encode("cc.widgetPingNextAt", "2026-01-01T00:00:00.000Z");
        Operation op = WidgetState.enqueueRefresh(app());
        assertTrue(op.getResult().get(10, TimeUnit.SECONDS) instanceof ListenableWorker.Result.Success);
        // With no widget placed and no paired flag the worker still succeeds, but it removes the
        // ping time and leaves BTC at its stored price 1.
        assertNull(store().decodeString("cc.widgetPingNextAt", null));
        assertEquals(1, find(settings().watchlistCoins(), "BTC").getDouble("price"), 0);
    }

    @Test
    public void pairedWatchWithServerDownRetriesUntilTheFourthRun() throws Exception {
        storeCoinsInEuro();
        store().encode("cc.wearPaired", "1");
        server.stop(0);
        Operation op = WidgetState.enqueueRefresh(app());
        assertTrue(op.getResult().get(30, TimeUnit.SECONDS) instanceof ListenableWorker.Result.Success);
        // Four attempts means three retries before the fourth run ends in success; BTC keeps price
        // 1 because no fetch got through.
        assertEquals(4, (int) op.getAttempts().invoke());
        assertEquals(1, find(settings().watchlistCoins(), "BTC").getDouble("price"), 0);
    }

    @Test
    public void bootRedrawsWidgetsRefreshesAndFinishesTheBroadcast() throws Exception {
        storeCoinsInEuro();
        int id = placeWidget(CoinListWidgetReceiver.class);
        AtomicBoolean finished = new AtomicBoolean();
        // An ordered broadcast calls the given result receiver last, after the app's own
        // receivers, so finished turns true only once the boot handling has completed the
        // broadcast.
        app().sendOrderedBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app().getPackageName()), null,
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    finished.set(true);
                }
            }, null, 0, null, null);
        // Waits until the broadcast has finished and the BNB price has left 1, calling idle() on
        // each pass.
        for (int i = 0; i < 500 && !(finished.get() && find(settings().holdings(), "BNB").getDouble("price") != 1); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(finished.get());
        assertTrue(GlanceAppWidgetManager.Companion.getRendered().containsKey(id));
        assertEquals(542.8, find(settings().holdings(), "BNB").getDouble("price"), 1e-6);
    }
}
