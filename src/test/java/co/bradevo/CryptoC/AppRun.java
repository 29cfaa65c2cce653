package co.bradevo.CryptoC;

import android.content.Intent;

import co.bradevo.CryptoC.widget.CoinListWidgetReceiver;

import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.Wearable;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.protobuf.Struct;

import org.json.JSONObject;
import org.junit.Test;

import unnamed.WearSyncHelper;

/**
 * Not part of the test suite: README's run commands start the app under Robolectric with these and
 * print what it did, e.g. {@code mvn -q test -Dtest=AppRun#open -Dcoin=BTC}.
 */
public class AppRun extends AppTestBase {
    private static void print(String label, Object value) {
        System.out.println("[AppRun] " + label + ": " + value);
    }

    /** A widget tap: OPEN_COIN with the symbol given as -Dcoin (blank when not given). */
    @Test
    public void open() {
        Intent tap = new Intent("co.bradevo.CryptoC.OPEN_COIN").putExtra("coinSymbol", System.getProperty("coin", ""));
        MainActivity activity = start(tap).get();
        print("intent action", activity.getIntent().getAction());
        print("intent data", activity.getIntent().getData());
        print("FCM topics", FirebaseMessaging.getInstance().topics);
        print("token sync state (widget_work)", app().getSharedPreferences("widget_work", 0).getAll());
    }

    /** Stored coins refreshed by the worker from the server that -Dcryptoc.priceServer names. */
    @Test
    public void worker() throws Exception {
        storeCoins("[{\"symbol\":\"BTC\",\"price\":1},{\"symbol\":\"ETH\",\"price\":1}]", "[{\"symbol\":\"SOL\",\"amount\":2,\"price\":1}]");
        print("price server", System.getProperty("cryptoc.priceServer", "(default)"));
        print("watchlist before", settings().watchlistCoins());
        // A widget is placed and the system sends its update broadcast, which enqueues the worker.
        int id = placeWidget(CoinListWidgetReceiver.class);
        sendWidgetUpdate(CoinListWidgetReceiver.class, id);
        for (int i = 0; i < 1000 && settings().holdings().getJSONObject(0).getDouble("price") == 1; i++) {
            idle();
            Thread.sleep(10);
        }
        print("watchlist after", settings().watchlistCoins());
        print("holdings after", settings().holdings());
    }

    /** Prices sent to a paired watch (-Dnode=false: no watch, nothing is sent). */
    @Test
    public void wear() throws Exception {
        if (!"false".equals(System.getProperty("node"))) Wearable.connectedNodes.add(() -> "watch-1");
        String icon = "http://icons.invalid/btc.png";
        cacheIcon(icon);
        storeCoins("[{\"symbol\":\"BTC\",\"price\":64250.5,\"changePct\":2.4,\"imageUrl\":\"" + icon + "\"},"
            + "{\"symbol\":\"ETH\",\"price\":3120.75,\"changePct\":-1.2}]", "[]");
        print("connected nodes", Wearable.connectedNodes.size());
        WearSyncHelper.syncPrices(app());
        if (Wearable.dataItems.isEmpty()) print("data items put", "none");
        for (DataItem item : Wearable.dataItems.values()) {
            Struct fields = Struct.parseFrom(item.getData());
            print("path", item.getUri());
            print("payload", new JSONObject(fields.getFieldsOrThrow("payload").getStringValue()).toString(2));
            print("fields", fields.getFieldsMap().keySet());
            print("assets", item.getAssets().keySet());
        }
        print("delivered to", Wearable.delivered.size() + " node(s)");
    }
}
