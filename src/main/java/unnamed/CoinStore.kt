/*
 * Widget state read from the stored watchlist and holdings: the visible coins in the user's order
 * and the holdings with their prices. With nothing stored, the sample states are used.
 */
package unnamed

import android.content.Context
import org.json.JSONObject

data class CoinItem(val symbol: String, val name: String, val price: Double, val change: Double, val iconUrl: String) {
    /** The text a coin is shown by in a list of coins. */
    val display: String get() = symbol
}

data class PortfolioItem(val symbol: String, val name: String, val amount: Double, val price: Double, val change: Double, val iconUrl: String) {
    val value: Double get() = amount * price
}

/** showAll: whether the whole watchlist is shown (otherwise a bookmark of two). */
data class CoinListState(val coins: List<CoinItem>, val showAll: Boolean, val currency: String, val updatedAtMs: Long, val sample: Boolean)

data class CoinPortfolioState(val holdings: List<PortfolioItem>, val showAll: Boolean, val currency: String, val updatedAtMs: Long, val sample: Boolean, val locked: Boolean)

object CoinStore {
    fun load(context: Context): CoinListState {
        val settings = CryptoSettings(context, 1)
        val coins = WearSyncHelper.sortVisibleCoins(settings.watchlistCoins(), settings.settings()).map { it as JSONObject }
        if (coins.isEmpty()) return CoinIcons.defaultMarketState
        val items = coins.map {
            CoinItem(it.optString("symbol"), it.optString("name"), it.optDouble("price", 0.0),
                it.optDouble("percentChange24h", 0.0), it.optString("imageUrl"))
        }
        return CoinListState(items, true, settings.currency(), settings.updatedAtMs(), false)
    }

    fun loadPortfolio(context: Context): CoinPortfolioState {
        val settings = CryptoSettings(context, 1)
        val holdings = settings.holdings()
        val items = (0 until holdings.length()).mapNotNull { holdings.optJSONObject(it) }
            .filter { it.optDouble("amount", 0.0) > 0.0 }
            .map {
                PortfolioItem(it.optString("symbol"), it.optString("name"), it.optDouble("amount", 0.0),
                    it.optDouble("price", 0.0), it.optDouble("change", 0.0), it.optString("imageUrl"))
            }
        if (items.isEmpty()) return CoinIcons.defaultPortfolioState
        return CoinPortfolioState(items, true, settings.currency(), settings.updatedAtMs(), false, settings.privacy())
    }
}
