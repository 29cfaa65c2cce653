/*
 * The portfolio home-screen widget: the total value and the holdings with their value and 24-hour
 * change, each row opening its coin. While the privacy lock is on, amounts are hidden.
 */
package unnamed

import android.content.Context
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.text.Text

class PortfolioWidget : GlanceAppWidget() {
    /**
     * Exact size mode has Glance build the content for the exact size each placed widget has.
     */
    override val sizeMode: SizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context) {
        // The state is read once, before provideContent. If no stored holding has an amount above
        // zero, the sample portfolio state is used.
        val state = CoinStore.loadPortfolio(context)
        provideContent { Portfolio(state) }
    }

    override suspend fun providePreview(context: Context, widgetCategory: Int) {
        // The widget picker's preview shows the sample portfolio, not stored holdings.
        provideContent { Portfolio(CoinIcons.defaultPortfolioState) }
    }

    private fun Portfolio(state: CoinPortfolioState) {
        val hidden = "••••"
        Column(
            GlanceModifier.fillMaxSize().background(WidgetColors.background).cornerRadius(22.dp)
                .appWidgetBackground().cardPadding().clickable(rememberOpenUriAction("cryptoc://portfolio")),
        ) {
            // The total is the sum of amount × price. For example, holdings of 2 at 1,500 and 0.5
            // at 40 give 3,020, which format shows with two decimals since it is at least 1.
            Text(if (state.locked) hidden else CurrencyFormat.format(state.holdings.sumOf { it.value }, state.currency))
            for (item in state.holdings) {
                Row(GlanceModifier.fillMaxWidth().height(44.dp).clickable(rememberOpenUriAction("cryptoc://coin/${item.symbol}"))) {
                    Text(item.symbol)
                    // Compact drops decimals from 1,000 up, so a value of 3,000 shows as 3,000,
                    // while 20 shows as 20.00.
                    Text(if (state.locked) hidden else "${item.amount} · ${CurrencyFormat.compact(item.value, state.currency)}")
                    Text(changeText(item.change))
                }
            }
        }
    }
}
