/*
 * Lets JS manage the app's home-screen widgets and Wear sync. Widget refreshes run on
 * WidgetUpdater's coroutine scope and Wear calls on one shared background executor, while count
 * and pin requests go straight to AppWidgetManager on the calling thread. Two widget providers are
 * handled, the coin list and the portfolio receivers; pinning picks one by the widgetType string
 * and registers a per-provider broadcast callback. No state is kept between calls apart from the
 * shared executor.
 */
package co.bradevo.CryptoC.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import unnamed.WearSyncHelper
import unnamed.WidgetUpdater

/**
 * Exposes home-screen widget pinning, placed-widget counts, widget refresh
 * and Wear sync to JS.
 */
class WidgetBridgeModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "WidgetBridge"

    @ReactMethod
    fun requestUpdate() {
        val appContext = reactApplicationContext.applicationContext
        // Passes the application context to the coroutine and returns at once, without waiting for
        // the update to finish.
        WidgetUpdater.scope.launch { WidgetUpdater.updateAll(appContext) }
    }

    /** API-26+ only; older devices have no pinning API and resolve false. */
    @ReactMethod
    fun isPinAppWidgetSupported(promise: Promise) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            promise.resolve(false)
            return
        }
        promise.resolve(
            AppWidgetManager.getInstance(reactApplicationContext).isRequestPinAppWidgetSupported,
        )
    }

    /**
     * Resolves `{ coins, portfolio }` with the number of placed instances of
     * each widget provider.
     */
    @ReactMethod
    fun getPlacedWidgetCounts(promise: Promise) {
        val context = reactApplicationContext
        // Any failure while looking up the providers rejects with E_WIDGET_COUNTS rather than
        // resolving zeros.
        try {
            val manager = AppWidgetManager.getInstance(context)
            val counts = Arguments.createMap().apply {
                // Each count is the length of the id array for that provider, so 0 means no
                // instance is placed.
                putInt(
                    "coins",
                    manager.getAppWidgetIds(
                        ComponentName(context, CoinListWidgetReceiver::class.java),
                    ).size,
                )
                putInt(
                    "portfolio",
                    manager.getAppWidgetIds(
                        ComponentName(context, PortfolioWidgetReceiver::class.java),
                    ).size,
                )
            }
            promise.resolve(counts)
        } catch (e: Exception) {
            promise.reject("E_WIDGET_COUNTS", e)
        }
    }

    /**
     * Asks the host launcher to pin the given [widgetType] (`portfolio`, otherwise
     * the coin list) to the home screen. Resolves `true` only when the request was
     * dispatched.
     *
     * The pin callback is a broadcast to the widget's receiver with
     * [ACTION_WIDGET_PINNED]. On a successful dispatch the app is moved to the
     * background.
     */
    @ReactMethod
    fun requestPinAppWidget(widgetType: String, promise: Promise) {
        val context = reactApplicationContext
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            promise.resolve(false)
            return
        }

        val manager = AppWidgetManager.getInstance(context)
        if (!manager.isRequestPinAppWidgetSupported) {
            promise.resolve(false)
            return
        }

        val provider: ComponentName
        val receiverClass: Class<*>
        // Any string other than portfolio, including an empty or misspelled one, falls back to the
        // coin list widget.
        if (widgetType == "portfolio") {
            provider = ComponentName(context, PortfolioWidgetReceiver::class.java)
            receiverClass = PortfolioWidgetReceiver::class.java
        } else {
            provider = ComponentName(context, CoinListWidgetReceiver::class.java)
            receiverClass = CoinListWidgetReceiver::class.java
        }

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, and FLAG_IMMUTABLE supplies the mutability flag that Android 12 and later
        // require.
        val successCallback = PendingIntent.getBroadcast(
            context,
            if (widgetType == "portfolio") PIN_REQUEST_PORTFOLIO else PIN_REQUEST_COINS,
            Intent(context, receiverClass).setAction(ACTION_WIDGET_PINNED),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

        // True only means the request reached the launcher; whether the user actually places the
        // widget is known only from the later broadcast.
        val dispatched = manager.requestPinAppWidget(provider, null, successCallback)
        // If there is no current activity, the task is not moved back; the promise still resolves
        // with the dispatch result.
        if (dispatched) {
            context.currentActivity?.moveTaskToBack(true)
        }
        promise.resolve(dispatched)
    }

    @ReactMethod
    fun refreshWearPaired() {
        val context = reactApplicationContext
        // Runs on the shared background thread, so the check does not block the JS bridge thread
        // that called it.
        io.execute { WearSyncHelper.checkWearPaired(context) }
    }

    @ReactMethod
    fun pushToWear() {
        val context = reactApplicationContext
        // Both syncs run in one task, prices first and then portfolio. Because the executor has
        // one thread, tasks from repeated calls run one after another, never in parallel.
        io.execute {
            WearSyncHelper.syncPrices(context)
            WearSyncHelper.syncPortfolio(context)
        }
    }

    companion object {
        /**
         * Action set on the pin-callback intent, so the chosen widget receiver gets it in its
         * broadcast.
         */
        const val ACTION_WIDGET_PINNED = "co.example.CryptoC.WIDGET_PINNED"

        // Distinct request codes keep each provider's pin callback PendingIntent separate.
        private const val PIN_REQUEST_COINS = 7101
        private const val PIN_REQUEST_PORTFOLIO = 7102

        /** Single background thread for the Wear sync calls. */
        private val io: ExecutorService = Executors.newSingleThreadExecutor()
    }
}
