/*
 * The two home-screen widget providers. Each draws its widget and, when widgets update, enqueues
 * the price refresh.
 */
package co.bradevo.CryptoC.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import unnamed.CryptocWidget
import unnamed.PortfolioWidget
import unnamed.WidgetState

/**
 * Base for both widget receivers: it keeps Glance's normal update handling and adds a price
 * refresh through WidgetState, so each subclass only picks the widget it draws.
 */
abstract class RefreshingWidgetReceiver : GlanceAppWidgetReceiver() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Runs after Glance's own update handling, and queues one refresh per update broadcast,
        // however many widget ids it carries.
        WidgetState.enqueueRefresh(context)
    }
}

class CoinListWidgetReceiver : RefreshingWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = CryptocWidget()
}

class PortfolioWidgetReceiver : RefreshingWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = PortfolioWidget()
}
