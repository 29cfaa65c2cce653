// Stand-in for Glance's layout composables and size modifiers (see androidx/glance/Glance.kt).
package androidx.glance.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceComposer
import androidx.glance.GlanceModifier
import androidx.glance.GlanceNode

/**
 * Modifiers are only recorded as strings on nodes; nothing is laid out or drawn, unlike Glance.
 */
@Composable
fun Box(modifier: GlanceModifier = GlanceModifier, content: @Composable () -> Unit) = GlanceComposer.emit(GlanceNode("Box", modifier), content)

@Composable
fun Column(modifier: GlanceModifier = GlanceModifier, content: @Composable () -> Unit) = GlanceComposer.emit(GlanceNode("Column", modifier), content)

@Composable
fun Row(modifier: GlanceModifier = GlanceModifier, content: @Composable () -> Unit) = GlanceComposer.emit(GlanceNode("Row", modifier), content)

fun GlanceModifier.fillMaxSize() = then("fillMaxSize")
fun GlanceModifier.fillMaxWidth() = then("fillMaxWidth")
fun GlanceModifier.height(height: Dp) = then("height:${height.value}")
fun GlanceModifier.size(size: Dp) = then("size:${size.value}")
fun GlanceModifier.padding(all: Dp) = then("padding:${all.value}")
