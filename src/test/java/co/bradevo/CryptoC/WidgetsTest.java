/*
 * Checks the Glance widgets by placing them, waiting with WidgetDelay.pause and reading the node
 * tree rendered for each widget id from GlanceAppWidgetManager. Text assertions cover price,
 * percent and amount formatting, sample data when nothing usable is stored, and masking under the
 * privacy setting; row assertions cover the coin link each row opens.
 */
package co.bradevo.CryptoC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.glance.GlanceNode;
import androidx.glance.appwidget.GlanceAppWidgetManager;
import androidx.glance.appwidget.action.StartActivityIntentAction;

import co.bradevo.CryptoC.widget.CoinListWidgetReceiver;
import co.bradevo.CryptoC.widget.PortfolioWidgetReceiver;


import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import unnamed.WidgetDelay;

public class WidgetsTest extends AppTestBase {
    /**
     * Prices show two decimals with grouping for 64250.5 ("$64,250.50") but keep four for 0.1234
     * ("$0.1234"); changes get a sign and two decimals, as in "+1.50%".
     */
    private static final String WATCHLIST = "[{\"symbol\":\"BTC\",\"name\":\"Bitcoin\",\"price\":64250.5,\"percentChange24h\":1.5},"
        + "{\"symbol\":\"DOGE\",\"name\":\"Dogecoin\",\"price\":0.1234,\"percentChange24h\":-3.25}]";
    private static final String HOLDINGS = "[{\"symbol\":\"BTC\",\"name\":\"Bitcoin\",\"amount\":0.5,\"price\":64000,\"change\":1.5},"
        + "{\"symbol\":\"ETH\",\"name\":\"Ethereum\",\"amount\":0,\"price\":3000,\"change\":0}]";

    private static GlanceNode drawn(int id) {
        return GlanceAppWidgetManager.Companion.getRendered().get(id);
    }

    /**
     * Collects the data URI of every Row that has an action, in tree order; a Row whose action is
     * not a StartActivityIntentAction would fail the cast.
     */
    private static List<String> rowLinks(GlanceNode tree) {
        return tree.flatten().stream().filter(n -> n.getType().equals("Row") && n.getAction() != null)
            .map(n -> ((StartActivityIntentAction) n.getAction()).getIntent().getDataString()).collect(Collectors.toList());
    }

    @Test
    public void coinListShowsStoredCoinsAndEachRowOpensItsCoin() throws Exception {
        storeCoins(WATCHLIST, "[]");
        int first = placeWidget(CoinListWidgetReceiver.class);
        int second = placeWidget(CoinListWidgetReceiver.class);
        WidgetDelay.pause(app());
        List<String> texts = drawn(first).texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("BTC Bitcoin", "$64,250.50", "+1.50%", "DOGE Dogecoin", "$0.1234", "-3.25%")));
        assertEquals(List.of("cryptoc://coin/BTC", "cryptoc://coin/DOGE"), rowLinks(drawn(first)));
        // A second widget of the same receiver must render exactly the same text.
        assertEquals(texts, drawn(second).texts());
    }

    @Test
    public void coinListShowsSampleCoinsWhenNothingIsStored() {
        int id = placeWidget(CoinListWidgetReceiver.class);
        WidgetDelay.pause(app());
        assertTrue(drawn(id).texts().containsAll(List.of("BTC Bitcoin", "$58,497.65", "ETH Ethereum", "-0.22%")));
    }

    @Test
    public void portfolioShowsHoldingsWithAmountsAndHidesThemWhenLocked() throws Exception {
        storeCoins(WATCHLIST, HOLDINGS);
        int id = placeWidget(PortfolioWidgetReceiver.class);
        WidgetDelay.pause(app());
        List<String> texts = drawn(id).texts();
        // ETH is dropped for its zero amount; the BTC row joins amount and value, 0.5 × 64000
        // shown as "$32,000" without cents, while the total keeps its cents.
        assertEquals(List.of("$32,000.00", "BTC", "0.5 · $32,000", "+1.50%"), texts);
        assertEquals(List.of("cryptoc://coin/BTC"), rowLinks(drawn(id)));

        settings().store.encode("cc.settings", "{\"privacy\":true}");
        WidgetDelay.pause(app());
        // Only the total and the amount line are masked; symbol and change stay, and the widget
        // redraws from the new settings without being placed again.
        assertEquals(List.of("••••", "BTC", "••••", "+1.50%"), drawn(id).texts());
    }

    @Test
    public void portfolioShowsSampleHoldingsWhenNoneHasAnAmount() throws Exception {
        storeCoins("[]", "[{\"symbol\":\"ETH\",\"amount\":0,\"price\":3000}]");
        int id = placeWidget(PortfolioWidgetReceiver.class);
        WidgetDelay.pause(app());
        assertTrue(drawn(id).texts().containsAll(List.of("BTC", "ETH", "SOL")));
    }
}
