/*
 * Background jobs that MainActivity and WidgetBootReceiver launch: the boot refresh, which
 * redraws the widgets, enqueues the price refresh and then finishes the boot broadcast, and the
 * widget-preview sync, which publishes both widgets' picker previews and records the synced
 * token once both are published.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.SharedPreferences
import androidx.glance.appwidget.GlanceAppWidgetManager
import co.bradevo.CryptoC.widget.CoinListWidgetReceiver
import co.bradevo.CryptoC.widget.PortfolioWidgetReceiver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class BootWidgetRefresh(
    private val context: Context,
    private val pending: BroadcastReceiver.PendingResult?,
    completion: Continuation<*>?,
    arity: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            WidgetUpdater.updateAll(context)
            WidgetState.enqueueRefresh(context)
        } finally {
            pending?.finish()
        }
    }
}

class WidgetManagerHolder(context: Context) : GlanceAppWidgetManager(context)

class WidgetTokenSync(
    private val manager: WidgetManagerHolder,
    private val prefs: SharedPreferences,
    private val token: String,
    private val attemptsKey: String,
    private val timeKey: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val published = manager.setWidgetPreviews(CoinListWidgetReceiver::class) &&
            manager.setWidgetPreviews(PortfolioWidgetReceiver::class)
        if (published) {
            prefs.edit().putString("widget_previews_token", token).remove(attemptsKey).remove(timeKey).apply()
        }
    }
}
