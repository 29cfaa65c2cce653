/*
 * Renders a home-screen Glance widget that lists coins with prices. provideGlance picks a context
 * localized to the app's language setting, loads the coin list, fetches prices on the IO
 * dispatcher and builds a footer from up to six coin names before composing. BookmarksHeader draws
 * the clickable card and picks the wide layout from the width. CoinListContent turns the measured
 * size into a row count and passes everything to CoinRows.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import java.util.Locale
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CryptocWidget : GlanceAppWidget() {

    /** Exact 모드: 인스턴스마다 실제 크기에 맞춘 layout 을 그림. */
    override val sizeMode: SizeMode = SizeMode.Exact

    /** 앞쪽 최대 6개 코인을 쉼표로 이어 붙인 footer 문자열. */
    fun formatCoinSymbols(state: CoinListState): String =
        state.coins.take(6).joinToString(",") { it.display }

    override suspend fun provideGlance(context: Context) {
        // 앱 언어 설정이 있으면 그 locale 로 만든 context 를 사용, 없거나 읽기 실패 시 원래 context.
        val baseContext = run {
            // Any exception while reading the setting becomes an empty tag, so the widget falls
            // back to the unmodified context.
            val tag = runCatching { CoinPricesSettings(context).language() }.getOrDefault("")
            if (tag.isBlank()) return@run context
            val locale = Locale.forLanguageTag(tag)
            // A tag that parses to no language, such as an ill-formed one, also keeps the original
            // context instead of applying an empty locale.
            if (locale.language.isEmpty()) return@run context
            val cfg = Configuration(context.resources.configuration)
            cfg.setLocale(locale)
            context.createConfigurationContext(cfg)
        }

        val coinState = CoinStore.load(context)
        // Prices are fetched off the main thread before composition starts, because the content
        // block only reads the result.
        val priceByUnit = withContext(Dispatchers.IO) { fetchCoinPrices(coinState, context) }
        val coinSymbolsText = formatCoinSymbols(coinState)
        provideContent {
            // Overriding LocalContext makes the composables below resolve resources through the
            // localized context.
            CompositionLocalProvider(LocalContext provides baseContext) {
                BookmarksHeader(CoinStore.load(context), priceByUnit, coinSymbolsText)
            }
        }
    }

    /** 위젯 선택기 미리보기. */
    override suspend fun providePreview(context: Context, widgetCategory: Int) {
        // Preview content gets only the icon map, with no coin state or price fetch.
        val priceByIcon = CoinIcons.loadCoinIcons(context)
        provideContent {
            WidgetPreview(priceByIcon)
        }
    }

    @Composable
    fun CoinListContent(
        state: CoinListState,
        priceByIcon: Map<String, ImageProvider?>,
        concealed: Boolean,
        coinSymbolsText: String,
    ) {
        val size = LocalSize.current
        // Symbols-only rows are used only in the wide layout when state.showAll is false.
        val symbolsOnly = !state.showAll && concealed

        // 높이에서 상하 여백과 헤더를 뺀 공간으로 표시할 행 수를 계산.
        val widthDp = size.width.value.toInt()
        val heightDp = size.height.value.toInt()
        val rowHeight = if (concealed) 52 else 44
        val headerHeight = if (concealed) 26 else 22
        val verticalPadding = 14
        val availableForRows = heightDp - 2 * verticalPadding - headerHeight
        // Example for a wide widget 200dp high: the available height is 200 - 28 - 26 = 146. With
        // footer text, (146 - 20) / 52 = 2, so the footer is shown and corrRows is 126 / 52 = 2.
        val showFooter = coinSymbolsText.isNotEmpty() && (availableForRows - 20) / rowHeight >= 2
        val corrRows = (availableForRows - if (showFooter) 20 else 0) / rowHeight
        // The lower bound keeps at least one row even when the height is too small or negative,
        // and the upper bound caps the list at ten.
        val capacity = corrRows.coerceIn(1, 10)

        // Only when state.showAll is true does the computed capacity apply; otherwise two coins are
        // shown regardless of height.
        val coinsToShow = if (state.showAll) {
            state.coins.take(capacity)
        } else {
            // Bookmark: 최대 2개만 표시.
            state.coins.take(2)
        }
        Log.v("cryptocWidget", "CoinList size=${widthDp}x${heightDp} rows=$capacity footer=$showFooter")

        Column(modifier = GlanceModifier.fillMaxSize()) {
            CoinRows(
                concealed = concealed,
                coinsToShow = coinsToShow,
                showSymbolsOnly = symbolsOnly,
                state = state,
                showFooter = showFooter,
                footerText = coinSymbolsText,
                priceByIcon = priceByIcon,
            )
        }
    }


    @Composable
    fun BookmarksHeader(
        state: CoinListState,
        priceByIcon: Map<String, ImageProvider?>,
        coinSymbolsText: String,
    ) {
        val size = LocalSize.current
        // 폭이 200dp 이상이면 넓은 레이아웃.
        val concealed = size.width >= 200.dp

        Box(
            modifier = GlanceModifier.fillMaxSize()
                .background(WidgetColors.background)
                .cornerRadius(22.dp)
                .appWidgetBackground()
                .cardPadding()
                .clickable(rememberOpenUriAction("cryptoc://bookmarks")),
        ) {
            CoinListContent(state, priceByIcon, concealed, coinSymbolsText)
        }
    }
}
