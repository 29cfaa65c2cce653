// Stand-in for Glance's click actions (see androidx/glance/Glance.kt).
package androidx.glance.action

import androidx.glance.GlanceModifier

interface Action

fun GlanceModifier.clickable(onClick: Action) = then(onClick)
