// Stand-in for Compose UI's modifier-node internals (the Compose runtime is not on the class path):
// elements that create and update nodes, the offset, proxy and shadow nodes, and a layer that
// counts its invalidations.
package unnamed

abstract class ModifierNode

abstract class SimpleNodeElement {
    abstract fun createNode(): ModifierNode
    abstract fun updateNode(node: ModifierNode)
}

class OffsetNode : ModifierNode() {
    var offsetX = 0f
    var offsetY = 0f
}

class ProxyNode : ModifierNode()

class ProxyHolder(val node: ProxyNode)

object Dimensions {
    fun areEqual(a: Float, b: Float) = a.compareTo(b) == 0
}

class ShadowShape

class ShadowBrush

class LayerNode {
    var invalidations = 0

    fun invalidateLayer() {
        invalidations++
    }
}

class ShadowNode(
    var elevation: Float, var offsetX: Float, var offsetY: Float, var ambientColor: Long, var spotColor: Long,
    var shape: ShadowShape, var ambientBrush: ShadowBrush, var spotBrush: ShadowBrush, var block: Function1<*, *>,
) : ModifierNode() {
    val layerNode = LayerNode()
}

/** Base of shadow elements: their drawing values, compared and hashed together. */
abstract class NodeElement<N : ModifierNode> {
    abstract val elevation: Float
    abstract val offsetX: Float
    abstract val offsetY: Float
    abstract val ambientColor: Long
    abstract val spotColor: Long
    abstract val ambientBrush: ShadowBrush
    abstract val spotBrush: ShadowBrush

    abstract fun createNode(): ModifierNode
    abstract fun updateNode(node: ModifierNode)

    fun updateShadowNode(node: ShadowNode) {
        node.elevation = elevation
        node.offsetX = offsetX
        node.offsetY = offsetY
        node.ambientColor = ambientColor
        node.spotColor = spotColor
        node.ambientBrush = ambientBrush
        node.spotBrush = spotBrush
    }

    private fun values() = listOf(elevation, offsetX, offsetY, ambientColor, spotColor, ambientBrush, spotBrush)

    override fun equals(other: Any?) = other is NodeElement<*> && values() == other.values()

    override fun hashCode() = values().hashCode()
}
