// Stand-in for Glance's Text composable (see androidx/glance/Glance.kt).
package androidx.glance.text

import androidx.compose.runtime.Composable
import androidx.glance.GlanceComposer
import androidx.glance.GlanceModifier
import androidx.glance.GlanceNode

/**
 * No style or maxLines, unlike Glance.
 */
@Composable
fun Text(text: String, modifier: GlanceModifier = GlanceModifier) = GlanceComposer.emit(GlanceNode("Text", modifier, text))
