// Stand-in for Glance (home-screen widget UI library): composables are plain calls that build an
// inspectable tree of GlanceNodes (box, column, row, text, image) carrying their modifiers.
package androidx.glance

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.DpSize
import androidx.glance.action.Action

open class GlanceModifier(val elements: List<Any> = emptyList()) {
    fun then(element: Any) = GlanceModifier(elements + element)

    companion object : GlanceModifier()
}

class GlanceNode(val type: String, val modifier: GlanceModifier, val text: String? = null, val image: ImageProvider? = null) {
    val children = mutableListOf<GlanceNode>()

    /** Every node of this subtree, depth first. */
    fun flatten(): List<GlanceNode> = listOf(this) + children.flatMap { it.flatten() }

    fun texts() = flatten().mapNotNull { it.text }

    val action: Action? get() = modifier.elements.filterIsInstance<Action>().firstOrNull()
}

/** Builds the tree: each emitted node is added to the node being filled on this thread. */
object GlanceComposer {
    private val stack = ThreadLocal.withInitial { ArrayDeque<GlanceNode>() }

    fun compose(content: () -> Unit): GlanceNode {
        val root = GlanceNode("Root", GlanceModifier)
        emit(root, content)
        return root
    }

    fun emit(node: GlanceNode, content: () -> Unit = {}) {
        stack.get().lastOrNull()?.children?.add(node)
        stack.get().addLast(node)
        try {
            content()
        } finally {
            stack.get().removeLast()
        }
    }
}

class ImageProvider(val bitmap: Bitmap)

val LocalContext = compositionLocalOf<Context> { error("No context outside a widget session") }
val LocalSize = compositionLocalOf { DpSize(androidx.compose.ui.unit.Dp(0f), androidx.compose.ui.unit.Dp(0f)) }

fun GlanceModifier.background(color: Int) = then("background:#%08X".format(color))

@Composable
fun Image(provider: ImageProvider, contentDescription: String?, modifier: GlanceModifier = GlanceModifier) =
    GlanceComposer.emit(GlanceNode("Image", modifier, contentDescription, provider))
