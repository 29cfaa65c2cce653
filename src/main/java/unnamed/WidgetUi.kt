/*
 * The parts the home-screen widgets share: colours, card padding, the deep-link click action,
 * coin rows with their footer, the picker preview, and the icon for each shown coin.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text

object WidgetColors {
    const val background = 0xFF101418.toInt()
}

fun GlanceModifier.cardPadding() = padding(14.dp)

/** Opens [uri] in the app, as a widget tap. */
@Composable
fun rememberOpenUriAction(uri: String): Action =
    actionStartActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(LocalContext.current.packageName))

fun changeText(change: Double) = String.format(java.util.Locale.US, "%+.2f%%", change)

@Composable
fun CoinRows(
    concealed: Boolean,
    coinsToShow: List<CoinItem>,
    showSymbolsOnly: Boolean,
    state: CoinListState,
    showFooter: Boolean,
    footerText: String,
    priceByIcon: Map<String, ImageProvider?>,
) {
    for (coin in coinsToShow) {
        Row(GlanceModifier.fillMaxWidth().height(if (concealed) 52.dp else 44.dp).clickable(rememberOpenUriAction("cryptoc://coin/${coin.symbol}"))) {
            priceByIcon[coin.symbol]?.let { Image(it, coin.symbol, GlanceModifier.size(24.dp)) }
            Text(if (showSymbolsOnly || coin.name.isEmpty()) coin.symbol else "${coin.symbol} ${coin.name}")
            Text(CurrencyFormat.format(coin.price, state.currency))
            Text(changeText(coin.change))
        }
    }
    if (showFooter) Text(footerText, GlanceModifier.height(20.dp))
}

/** The picker preview: the sample coins with their built-in icons. */
@Composable
fun WidgetPreview(priceByIcon: Map<*, *>) {
    val state = CoinIcons.defaultMarketState
    val icons = priceByIcon.entries.associate { (symbol, bitmap) -> symbol as String to (bitmap as? Bitmap)?.let { ImageProvider(it) } }
    Column(GlanceModifier.cardPadding()) {
        CoinRows(true, state.coins.take(3), false, state, false, "", icons)
    }
}

/** The icon of each coin in [state]: its downloaded image, else the app's own icon for the symbol. */
fun fetchCoinPrices(state: CoinListState, context: Context): Map<String, ImageProvider?> {
    val builtIn = CoinIcons.loadCoinIcons(context)
    return state.coins.associate { coin ->
        val bitmap = CoinIconLoader.load(context, coin.iconUrl, 48) ?: builtIn[coin.symbol] as Bitmap?
        coin.symbol to bitmap?.let { ImageProvider(it) }
    }
}
