/*
 * Background WorkManager job that refreshes the stored coin prices shown on home-screen widgets
 * and a watch. It returns early when the widget-or-watch check fails, may send an activity ping
 * throttled by a next-ping timestamp kept in settings, and then collects the distinct symbols from
 * the watchlist and the holdings. Prices come from fetchPrices in batches and are written into
 * both lists, which are saved before the sync calls run. Failed or empty fetches ask WorkManager
 * to retry until the run attempt count reaches 3, and then report success so retrying stops.
 */
package co.bradevo.CryptoC

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import co.bradevo.CryptoC.widget.CoinListWidgetReceiver
import co.bradevo.CryptoC.widget.PortfolioWidgetReceiver
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject
import unnamed.CryptoSettings
import unnamed.WearSyncHelper
import unnamed.WidgetDelay
import unnamed.WidgetState

class WidgetRefreshWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        Log.v("cryptocWidget", "WidgetRefreshWorker: doWork started")

        // On this path the widget state is cleared and success is returned, so WorkManager does
        // not schedule a retry.
        if (!WidgetState.hasWidgetOrWatch(context)) {
            Log.v("cryptocWidget", "WidgetRefreshWorker: no widget and no watch, cancelling")
            WidgetState.clearWidgetState(context)
            return Result.success()
        }

        val cryptoSettings = CryptoSettings(context, 1)
        val nowMs = System.currentTimeMillis()
        val keys = cryptoSettings.keys
        val store = cryptoSettings.store
        // Only the stored value "1" disables the ping. An empty value or a read error counts as
        // enabled.
        val analyticsEnabled = try {
            store.decodeString(keys.getString("analyticsOptOut"), "") != "1"
        } catch (e: Exception) {
            Log.e("cryptocWidget", "loadAnalyticsEnabled: $e")
            true
        }

        if (analyticsEnabled) {
            val analyticsUserId = try {
                store.decodeString(keys.getString("analyticsUserId"), "") ?: ""
            } catch (e: Exception) {
                Log.e("cryptocWidget", "loadAnalyticsUserId: $e")
                ""
            }
            if (analyticsUserId.isNotEmpty()) {
                val nextMs = try {
                    val nextAt = store.decodeString(keys.getString("widgetPingNextAt"), "") ?: ""
                    // An empty or unparsable timestamp gives 0, which forces a ping on this run.
                    if (nextAt.isNotEmpty()) CryptoSettings.dateFormat().parse(nextAt)?.time ?: 0L else 0L
                } catch (e: Exception) {
                    Log.e("cryptocWidget", "loadWidgetPingNextAtMs: $e")
                    0L
                }
                // Ping at most every 20 hours; after a failed ping, try again in an hour.
                if (nextMs <= 0L || nextMs - nowMs > 72_000_000L || nowMs >= nextMs) {
                    val mgr = AppWidgetManager.getInstance(context)
                    val coinIds = mgr.getAppWidgetIds(ComponentName(context, CoinListWidgetReceiver::class.java))
                    // The surface is "widget" if either widget provider has any placed instance,
                    // otherwise "watch".
                    val surface = when {
                        coinIds.isNotEmpty() -> "widget"
                        mgr.getAppWidgetIds(ComponentName(context, PortfolioWidgetReceiver::class.java)).isNotEmpty() -> "widget"
                        else -> "watch"
                    }
                    var ok = false
                    var connection: HttpURLConnection? = null
                    try {
                        val encodedUid = URLEncoder.encode(analyticsUserId, "UTF-8")
                        connection = (URL("${priceServer()}/api/widgetPing?uid=$encodedUid&platform=android&surface=$surface").openConnection() as HttpURLConnection).apply {
                            requestMethod = "GET"
                            connectTimeout = 5000
                            readTimeout = 5000
                        }
                        // Only a 200 response counts as success. Any other code, or an exception,
                        // leaves ok false and selects the one-hour retry delay.
                        ok = connection.responseCode == HttpURLConnection.HTTP_OK
                        if (!ok) Log.w("cryptocWidget", "WidgetActivityPing: HTTP ${connection.responseCode}")
                    } catch (e: Exception) {
                        Log.w("cryptocWidget", "WidgetActivityPing: failed", e)
                    } finally {
                        connection?.disconnect()
                    }
                    // For example, a successful ping at now = 1,000,000 stores 73,000,000, and a
                    // failed one stores 4,600,000.
                    val nextPingMs = nowMs + if (ok) 72_000_000L else 3_600_000L
                    try {
                        store.encode(keys.getString("widgetPingNextAt"), CryptoSettings.dateFormat().format(Date(nextPingMs)))
                    } catch (e: Exception) {
                        Log.e("cryptocWidget", "saveWidgetPingNextAt: $e")
                    }
                }
            }
        }

        val watchlist = cryptoSettings.watchlistCoins()
        val holdings = cryptoSettings.holdings()
        if (watchlist.length() == 0 && holdings.length() == 0) {
            Log.v("cryptocWidget", "WidgetRefreshWorker: no watchlist coins or holdings, skipping")
            return Result.success()
        }

        // The LinkedHashSet keeps first-seen order and drops duplicates, so a coin that is in both
        // lists is requested once. Entries without a symbol are skipped.
        val symbols = LinkedHashSet<String>()
        for (i in 0 until watchlist.length()) {
            val symbol = watchlist.optJSONObject(i)?.optString("symbol", "")?.ifEmpty { null }
            if (symbol != null) symbols.add(symbol)
        }
        for (i in 0 until holdings.length()) {
            val symbol = holdings.optJSONObject(i)?.optString("symbol", "")?.ifEmpty { null }
            if (symbol != null) symbols.add(symbol)
        }
        // Reached when the lists are non-empty but no entry has a usable symbol.
        if (symbols.isEmpty()) return Result.success()

        val currency = cryptoSettings.currency()
        try {
            val prices = fetchPrices(currency, symbols.toList())
            if (prices.length() == 0) {
                Log.w("cryptocWidget", "WidgetRefreshWorker: no prices returned")
                // runAttemptCount starts at 0, so runs 0, 1 and 2 retry. The fourth run (count 3)
                // returns success and stops retrying.
                return if (runAttemptCount >= 3) Result.success() else Result.retry()
            }

            var totalUpdated = 0

            if (watchlist.length() > 0) {
                val merged = JSONArray()
                for (i in 0 until watchlist.length()) {
                    // Unlike the collecting loops above, getJSONObject and getString throw on a
                    // non-object entry or a missing symbol, which sends control to the catch
                    // below.
                    val coin = watchlist.getJSONObject(i)
                    val priceObj = prices.optJSONObject(coin.getString("symbol"))
                    if (priceObj != null) {
                        val price = priceObj.getDouble("price")
                        val pct = priceObj.getDouble("changePct24h")
                        // A change of exactly 0 counts as "up". The old direction is kept in
                        // directionPrev, which defaults to "up" when none was stored.
                        val direction = if (pct >= 0) "up" else "down"
                        coin.put("price", price)
                        coin.put("percentChange24h", pct)
                        coin.put("directionPrev", coin.optString("direction", "up"))
                        coin.put("direction", direction)
                    }
                    // Coins without a returned price are kept unchanged, so the saved list keeps
                    // its original length and order.
                    merged.put(coin)
                }
                cryptoSettings.saveWatchlist(merged)
                totalUpdated += merged.length()
            }

            if (holdings.length() > 0) {
                val merged = JSONArray()
                for (i in 0 until holdings.length()) {
                    val h = holdings.getJSONObject(i)
                    val priceObj = prices.optJSONObject(h.getString("symbol"))
                    if (priceObj != null) {
                        h.put("price", priceObj.getDouble("price"))
                        // Holdings store the 24-hour percentage under "change", not under
                        // percentChange24h as watchlist coins do.
                        h.put("change", priceObj.getDouble("changePct24h"))
                    }
                    merged.put(h)
                }
                cryptoSettings.saveHoldings(merged)
                totalUpdated += merged.length()
            }

            // These calls run only after both lists have been saved, so each of them sees the new
            // prices.
            cryptoSettings.flushWatchlist()
            cryptoSettings.notifyChanged()
            WidgetDelay.pause(context)
            WearSyncHelper.syncPrices(context)
            WearSyncHelper.syncPortfolio(context)

            Log.v("cryptocWidget", "WidgetRefreshWorker: updated $totalUpdated coins/holdings")
            return Result.success()
        } catch (e: Exception) {
            Log.e("cryptocWidget", "WidgetRefreshWorker: fetch failed", e)
            return if (runAttemptCount >= 3) Result.success() else Result.retry()
        }
    }

    companion object {
        /** Base URL of the price backend; the system property cryptoc.priceServer overrides it. */
        @JvmStatic
        fun priceServer(): String = System.getProperty("cryptoc.priceServer") ?: "https://coinwidget.example"

        /** Fetches prices for the given symbols in batches of 10 and merges them into one object. */
        @JvmStatic
        @Throws(Exception::class)
        fun fetchPrices(currency: String, symbols: List<String>): JSONObject {
            val merged = JSONObject()
            val baseUrl = "${priceServer()}/api/widgetPrices"
            // For example, 23 symbols give three requests, with 10, 10 and 3 symbols.
            for (batch in symbols.chunked(10)) {
                val symStr = batch.joinToString(",") { URLEncoder.encode(it, "UTF-8") }
                var connection: HttpURLConnection? = null
                try {
                    connection = (URL("$baseUrl?symbols=$symStr&currency=${URLEncoder.encode(currency, "UTF-8")}").openConnection() as HttpURLConnection).apply {
                        requestMethod = "GET"
                        connectTimeout = 10_000
                        readTimeout = 10_000
                    }
                    // A non-200 response throws, which abandons any remaining batches and discards
                    // prices already merged from earlier batches.
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                        throw Exception("HTTP ${connection.responseCode}")
                    }
                    val body = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8)).readText()
                    // A response without a "prices" object adds nothing. If every batch is like
                    // that, the caller gets an empty object and takes its retry path.
                    val prices = JSONObject(body).optJSONObject("prices") ?: JSONObject()
                    // If a symbol appears in more than one batch response, the later value
                    // overwrites the earlier one.
                    for (key in prices.keys()) merged.put(key, prices.get(key))
                } finally {
                    connection?.disconnect()
                }
            }
            return merged
        }
    }
}
