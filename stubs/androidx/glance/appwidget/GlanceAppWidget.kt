// Stand-in for Glance's app-widget runtime: a widget is drawn by running provideGlance, whose
// provideContent call composes the tree for that widget id at its size; trees are kept by id.
package androidx.glance.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceComposer
import androidx.glance.GlanceModifier
import androidx.glance.GlanceNode
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking

/**
 * Each draw composes the widget once into a GlanceNode tree kept in rendered or previews; unlike
 * Glance, nothing becomes RemoteViews or reaches the launcher, and Exact composes only at the
 * reported minimum size, just like Single.
 */
sealed class SizeMode {
    object Single : SizeMode()
    object Exact : SizeMode()
}

abstract class GlanceAppWidget {
    open val sizeMode: SizeMode = SizeMode.Single
    internal var lastTree: GlanceNode? = null

    abstract suspend fun provideGlance(context: Context)

    open suspend fun providePreview(context: Context, widgetCategory: Int) {}

    internal suspend fun compose(context: Context, size: DpSize, preview: Boolean): GlanceNode? {
        lastTree = null
        val job: suspend () -> Unit = { if (preview) providePreview(context, 1) else provideGlance(context) }
        sessions[this] = context to size
        try { job() } finally { sessions.remove(this) }
        return lastTree
    }

    internal fun content(content: () -> Unit) {
        val (context, size) = sessions[this] ?: error("provideContent outside a widget session")
        lastTree = GlanceComposer.compose {
            CompositionLocalProvider(LocalContext provides context, LocalSize provides size) { content() }
        }
    }

    companion object {
        private val sessions = ConcurrentHashMap<GlanceAppWidget, Pair<Context, DpSize>>()
    }
}

/**
 * Returns after one composition, unlike Glance, whose provideContent never returns and keeps
 * recomposing until the session ends.
 */
suspend fun GlanceAppWidget.provideContent(content: @Composable () -> Unit) = content(content)

fun GlanceModifier.appWidgetBackground() = then("appWidgetBackground")
fun GlanceModifier.cornerRadius(radius: androidx.compose.ui.unit.Dp) = then("cornerRadius:${radius.value}")

/** Redraws every placed instance of this widget. */
suspend fun GlanceAppWidget.updateAll(context: Context) {
    val manager = GlanceAppWidgetManager(context)
    for (id in manager.getAppWidgetIds(this::class)) manager.draw(this, id)
}

abstract class GlanceAppWidgetReceiver : AppWidgetProvider() {
    abstract val glanceAppWidget: GlanceAppWidget

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val manager = GlanceAppWidgetManager(context)
        // Blocks the calling thread until every id is drawn, where Glance's receiver goes async
        // instead.
        runBlocking { appWidgetIds.forEach { manager.draw(glanceAppWidget, it) } }
    }
}

open class GlanceAppWidgetManager(private val context: Context) {
    private val appWidgetManager = AppWidgetManager.getInstance(context)

    /** The receivers declared in the manifest whose widget is of [widget]'s class. */
    private fun receiversOf(widget: KClass<out GlanceAppWidget>): List<ComponentName> =
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_RECEIVERS).receivers.orEmpty()
            .map { Class.forName(it.name) }
            .filter { GlanceAppWidgetReceiver::class.java.isAssignableFrom(it) &&
                (it.getDeclaredConstructor().newInstance() as GlanceAppWidgetReceiver).glanceAppWidget::class == widget }
            .map { ComponentName(context, it) }

    fun getAppWidgetIds(widget: KClass<out GlanceAppWidget>): List<Int> =
        receiversOf(widget).flatMap { appWidgetManager.getAppWidgetIds(it).toList() }

    internal suspend fun draw(widget: GlanceAppWidget, appWidgetId: Int) {
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        val width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH).takeIf { it > 0 } ?: 250
        val height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT).takeIf { it > 0 } ?: 180
        widget.compose(context, DpSize(width.dp, height.dp), false)?.let { rendered[appWidgetId] = it }
    }

    /** Composes the picker preview of the receiver's widget; true when a preview was made. */
    suspend fun setWidgetPreviews(receiver: KClass<out GlanceAppWidgetReceiver>): Boolean {
        val widget = receiver.java.getDeclaredConstructor().newInstance().glanceAppWidget
        val tree = widget.compose(context, DpSize(250.dp, 180.dp), true) ?: return false
        previews[receiver.java.name] = tree
        return true
    }

    companion object {
        /** The last tree drawn for each widget id. */
        val rendered = ConcurrentHashMap<Int, GlanceNode>()
        /** The picker preview made for each receiver class. */
        val previews = ConcurrentHashMap<String, GlanceNode>()
    }
}
