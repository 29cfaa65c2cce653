/*
 * Checks that the watch sync helper stores JSON payloads in Wearable data items and delivers them
 * to connected nodes. Before each test one node is registered. The helpers read back the item
 * stored under a "wear:" URI as a protobuf Struct and parse its "payload" string field as JSON.
 * The tests cover price filtering and ordering driven by the saved settings, portfolio totals and
 * their privacy and disabled forms, the paired flag written from the node list, and path checks on
 * raw data requests.
 */
package co.bradevo.CryptoC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.Wearable;
import com.google.protobuf.Struct;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import unnamed.WearSyncHelper;

public class WearSyncTest extends AppTestBase {
    private static final String ICON = "http://icons.invalid/btc.png";

    @Before
    public void pairWatch() {
        // The node reports the id "watch-1", which the price test expects as the first element of
        // the single delivery record; the last two tests clear the list to see the behaviour with
        // no node at all.
        Wearable.connectedNodes.add(() -> "watch-1");
    }

    /**
     * Parses the raw bytes of the item stored under uri; getFieldsOrThrow on the result throws
     * IllegalArgumentException for an absent key, so a missing field fails the test instead of
     * yielding a default.
     */
    private static Struct fields(String uri) throws Exception {
        return Struct.parseFrom(Wearable.dataItems.get(uri).getData());
    }

    private static JSONObject payload(String uri) throws Exception {
        return new JSONObject(fields(uri).getFieldsOrThrow("payload").getStringValue());
    }

    @Test
    public void pricesSendVisibleCoinsInOrderWithIconsToTheWatch() throws Exception {
        cacheIcon(ICON);
        // BTC links to the icon cached above, ETH has no image and DOGE has neither image nor
        // change, so at most BTC can carry an icon field.
        storeCoins("[{\"symbol\":\"BTC\",\"price\":64250.5,\"changePct\":2.4,\"imageUrl\":\"" + ICON + "\"},"
            + "{\"symbol\":\"ETH\",\"price\":3120.75,\"changePct\":-1.2},{\"symbol\":\"DOGE\",\"price\":0.12}]", "[]");
        // Hiding DOGE and ordering ETH before BTC should leave two coins with ETH first; the
        // currency code is passed through as given.
        settings().store.encode("cc.settings", "{\"currency\":\"EUR\",\"hidden\":[\"DOGE\"],\"coinOrder\":[\"ETH\",\"BTC\"]}");
        WearSyncHelper.syncPrices(app());

        JSONObject sent = payload("wear:/cryptoc/prices");
        assertEquals("EUR", sent.getString("currency"));
        JSONArray coins = sent.getJSONArray("coins");
        assertEquals(2, coins.length());
        assertEquals("ETH", coins.getJSONObject(0).getString("symbol"));
        // The price goes out as text, 3120.75 becoming "3120.75", not as a JSON number.
        assertEquals("3120.75", coins.getJSONObject(0).getString("price"));
        assertEquals("BTC", coins.getJSONObject(1).getString("symbol"));
        assertEquals(2.4, coins.getJSONObject(1).getDouble("changePct"), 0);

        Struct data = fields("wear:/cryptoc/prices");
        // The icon field holds a struct whose "asset" number 0 matches the single asset key "[0]"
        // checked below.
        assertEquals(0, data.getFieldsOrThrow("icon_BTC").getStructValue().getFieldsOrThrow("asset").getNumberValue(), 0);
        assertFalse(data.containsFields("icon_ETH"));
        DataItem item = Wearable.dataItems.get("wear:/cryptoc/prices");
        assertEquals("[0]", item.getAssets().keySet().toString());
        assertEquals(1, Wearable.delivered.size());
        assertEquals("watch-1", Wearable.delivered.get(0)[0]);
    }

    @Test
    public void portfolioSendsTotalsAndHidesAmountsWhenLockedOrDisabled() throws Exception {
        storeCoins("[]", "[{\"symbol\":\"BTC\",\"amount\":0.5,\"price\":64000,\"change\":10},"
            + "{\"symbol\":\"ETH\",\"amount\":0,\"price\":3000,\"change\":5}]");
        WearSyncHelper.syncPortfolio(app());
        JSONObject sent = payload("wear:/cryptoc/portfolio");
        assertEquals("$32,000.00", sent.getString("total"));
        assertEquals("+$3,200.00", sent.getString("pnl"));
        // Worked numbers: 0.5 × 64000 = 32000 total, a 10% change gives 3200, and the percent is
        // taken over the earlier value 32000 − 3200 = 28800, about 11.11 rather than 10.
        assertEquals(3200.0 / 28800 * 100, sent.getDouble("pnlPct"), 1e-9);
        assertEquals(1, sent.getJSONArray("holdings").length());
        assertEquals("$32,000", sent.getJSONArray("holdings").getJSONObject(0).getString("value"));

        settings().store.encode("cc.settings", "{\"privacy\":true}");
        WearSyncHelper.syncPortfolio(app());
        sent = payload("wear:/cryptoc/portfolio");
        assertTrue(sent.getBoolean("locked"));
        assertFalse(sent.has("total"));
        assertEquals(0, sent.getJSONArray("holdings").length());

        // Each encode replaces the whole settings JSON, so privacy is off again here and only the
        // enabled flag remains in the payload.
        settings().store.encode("cc.settings", "{\"portfolioEnabled\":false}");
        WearSyncHelper.syncPortfolio(app());
        assertEquals("{\"enabled\":false}", payload("wear:/cryptoc/portfolio").toString());
    }

    @Test
    public void pairedStateFollowsTheConnectedNodes() {
        WearSyncHelper.checkWearPaired(app());
        assertEquals("1", settings().store.decodeString("cc.wearPaired", null));
        Wearable.connectedNodes.clear();
        WearSyncHelper.checkWearPaired(app());
        assertEquals("0", settings().store.decodeString("cc.wearPaired", null));
    }

    @Test
    public void dataRequestsNeedASingleSlashPathAndReachOnlyConnectedNodes() throws Exception {
        assertThrows(IllegalArgumentException.class, () -> WearSyncHelper.sendDataRequest(app(), "", "{}", Map.of()));
        assertThrows(IllegalArgumentException.class, () -> WearSyncHelper.sendDataRequest(app(), "x", "{}", Map.of()));
        // Empty, relative and double-slash paths are all rejected before anything is stored.
        assertThrows(IllegalArgumentException.class, () -> WearSyncHelper.sendDataRequest(app(), "//x", "{}", Map.of()));

        Wearable.connectedNodes.clear();
        WearSyncHelper.sendDataRequest(app(), "/cryptoc/test", "{\"a\":1}", Map.of());
        assertEquals("{\"a\":1}", payload("wear:/cryptoc/test").toString());
        assertTrue(fields("wear:/cryptoc/test").getFieldsOrThrow("ts").getNumberValue() > 0);
        assertTrue(Wearable.delivered.isEmpty());
    }
}
