/*
 * Widget refresh plumbing: redraw every placed widget, tell whether anything shows prices (a
 * placed widget or a paired watch), clear what the refresh keeps once nothing does, and enqueue
 * the price refresh as unique work.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.glance.appwidget.updateAll
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import co.bradevo.CryptoC.WidgetRefreshWorker
import co.bradevo.CryptoC.widget.CoinListWidgetReceiver
import co.bradevo.CryptoC.widget.PortfolioWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

object WidgetUpdater {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    suspend fun updateAll(context: Context) {
        CryptocWidget().updateAll(context)
        PortfolioWidget().updateAll(context)
    }
}

object WidgetState {
    private const val WORK_NAME = "widgetRefresh"

    @JvmStatic
    fun hasWidgetOrWatch(context: Context): Boolean {
        val manager = AppWidgetManager.getInstance(context)
        val placed = listOf(CoinListWidgetReceiver::class.java, PortfolioWidgetReceiver::class.java)
            .any { manager.getAppWidgetIds(ComponentName(context, it)).isNotEmpty() }
        if (placed) return true
        val settings = CryptoSettings(context, 1)
        return settings.store.decodeString(settings.keys.optString("wearPaired", "cc.wearPaired"), "0") == "1"
    }

    /** Drops the activity-ping schedule, which only matters while something shows prices. */
    @JvmStatic
    fun clearWidgetState(context: Context) {
        val settings = CryptoSettings(context, 1)
        settings.store.removeValueForKey(settings.keys.getString("widgetPingNextAt"))
    }

    @JvmStatic
    fun enqueueRefresh(context: Context): Operation = WorkManager.getInstance(context)
        .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(WidgetRefreshWorker::class.java))
}

object WidgetDelay {
    /** Holds the calling worker until every placed widget has been redrawn. */
    @JvmStatic
    fun pause(context: Context) = runBlocking { WidgetUpdater.updateAll(context) }
}
