/*
 * Supplies fixed sample data for a coin market list and a portfolio, plus a loader that decodes
 * coin icon bitmaps from app resources. Both states are built once, in the static initializer, and
 * every caller shares them. loadCoinIcons decodes fresh bitmaps on each call and keys them by
 * ticker symbol.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Map;

import kotlin.Pair;

public abstract class CoinIcons {
    public static final CoinListState defaultMarketState;
    public static final CoinPortfolioState defaultPortfolioState;

    static {
        // Five market rows with fixed prices, percentage changes and an empty icon string.
        defaultMarketState = new CoinListState(
            ListUtils.toList(new CoinItem[]{new CoinItem("BTC", "Bitcoin", 58497.65, 1.23, ""), new CoinItem("ETH", "Ethereum", 1566.09, -0.22, ""), new CoinItem("SOL", "Solana", 73.33, 2.66, ""), new CoinItem("XRP", "XRP", 1.04, 1.93, ""), new CoinItem("HYPE", "Hyperliquid", 64.48, 0.72, "")}),
            true,
            "USD",
            0L,
            true
        );
        // The portfolio holds three of the market coins with amounts and reuses their prices and
        // changes, so both states show matching figures.
        defaultPortfolioState = new CoinPortfolioState(
            ListUtils.toList(new PortfolioItem[]{new PortfolioItem("BTC", "Bitcoin", 0.35, 58497.65, 1.23, ""), new PortfolioItem("ETH", "Ethereum", 2.5, 1566.09, -0.22, ""), new PortfolioItem("SOL", "Solana", 12.0, 73.33, 2.66, "")}),
            true,
            "USD",
            0L,
            true,
            false
        );
    }

    public static Map loadCoinIcons(Context context) {
        Bitmap btcBitmap = BitmapFactory.decodeResource(context.getResources(), 2131230864);
        Bitmap ethBitmap = BitmapFactory.decodeResource(context.getResources(), 2131230865);
        Bitmap solBitmap = BitmapFactory.decodeResource(context.getResources(), 2131230868);
        Bitmap xrpBitmap = BitmapFactory.decodeResource(context.getResources(), 2131230869);
        Bitmap hypeBitmap = BitmapFactory.decodeResource(context.getResources(), 2131230866);
        // Keys are the same symbols the sample rows use, so a row's symbol finds its icon.
        return MapUtils.mapOf(new Pair("BTC", btcBitmap), new Pair("ETH", ethBitmap), new Pair("SOL", solBitmap), new Pair("XRP", xrpBitmap), new Pair("HYPE", hypeBitmap));
    }
}
