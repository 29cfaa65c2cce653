/*
 * The app's stored state, shared with the JS side through one MMKV store: watchlist coins,
 * holdings and a settings object as JSON, the time prices last changed, and the widget and watch
 * flags. keys maps each logical name to its key in the store.
 */
package unnamed

import android.content.Context
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

open class CryptoSettings(context: Context, mode: Int) {
    @JvmField val keys: JSONObject = JSONObject(KEYS)
    @JvmField val store: MMKV

    init {
        MMKV.initialize(context)
        store = MMKV.mmkvWithID(STORE_ID, mode)
    }

    private fun read(name: String): String = store.decodeString(keys.getString(name), "") ?: ""

    private fun write(name: String, value: String) {
        store.encode(keys.getString(name), value)
    }

    fun settings(): JSONObject = read("settings").let { if (it.isEmpty()) JSONObject() else JSONObject(it) }

    fun watchlistCoins(): JSONArray = read("watchlist").let { if (it.isEmpty()) JSONArray() else JSONArray(it) }

    fun holdings(): JSONArray = read("holdings").let { if (it.isEmpty()) JSONArray() else JSONArray(it) }

    fun currency(): String = settings().optString("currency").ifEmpty { "USD" }

    fun language(): String = settings().optString("language")

    fun privacy(): Boolean = settings().optBoolean("privacy", false)

    fun updatedAtMs(): Long = read("updatedAt").toLongOrNull() ?: 0L

    fun saveWatchlist(coins: JSONArray) = write("watchlist", coins.toString())

    fun saveHoldings(holdings: JSONArray) = write("holdings", holdings.toString())

    /** Makes sure every write has reached the store's file. */
    fun flushWatchlist() {
        store.sync()
    }

    /** Records that prices changed now, which the widgets and watch show as their update time. */
    fun notifyChanged() = write("updatedAt", System.currentTimeMillis().toString())

    companion object {
        const val STORE_ID = "cryptoc"
        private const val KEYS = """{"watchlist":"cc.watchlist","holdings":"cc.holdings","settings":"cc.settings",
            "updatedAt":"cc.updatedAt","analyticsOptOut":"cc.analyticsOptOut","analyticsUserId":"cc.analyticsUserId",
            "widgetPingNextAt":"cc.widgetPingNextAt","wearPaired":"cc.wearPaired"}"""

        /** The format of stored timestamps (ISO 8601, UTC). */
        @JvmStatic
        fun dateFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }
}

/** The widgets read the same settings. */
fun CoinPricesSettings(context: Context) = CryptoSettings(context, 1)
