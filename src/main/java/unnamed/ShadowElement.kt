/*
 * Carries a shadow's settings into a ShadowNode. createNode copies every value into a new node,
 * and updateNode refreshes an existing one, rebuilding its layer only when the shape or block
 * instance changed. Equality and hashing add shape and block, compared by reference, to the base
 * comparison.
 */
package unnamed

internal class ShadowElement(
    override val elevation: Float,
    override val offsetX: Float,
    override val offsetY: Float,
    override val ambientColor: Long,
    override val spotColor: Long,
    val shape: ShadowShape,
    override val ambientBrush: ShadowBrush,
    override val spotBrush: ShadowBrush,
    val block: Function1<*, *>
) : NodeElement<ShadowNode>() {

    override fun createNode(): ModifierNode {
        return ShadowNode(
            elevation = elevation, offsetX = offsetX, offsetY = offsetY,
            ambientColor = ambientColor, spotColor = spotColor, shape = shape,
            ambientBrush = ambientBrush, spotBrush = spotBrush, block = block,
        )
    }

    override fun updateNode(node: ModifierNode) {
        val shadowNode = node as ShadowNode
        // updateShadowNode runs on every update, whether or not the layer is invalidated below.
        updateShadowNode(shadowNode)
        // Only a changed shape or block needs the layer to be rebuilt
        if (shadowNode.shape === shape && shadowNode.block === block) {
            return
        }
        // Assigning only after the reference check matters: writing first would make both
        // references equal, so invalidateLayer would never run.
        shadowNode.shape = shape
        shadowNode.block = block
        shadowNode.layerNode.invalidateLayer()
    }

    override fun equals(other: Any?): Boolean {
        if (!super.equals(other)) return false
        if (other !is ShadowElement) return false
        return shape === other.shape && block === other.block
    }

    override fun hashCode(): Int {
        var result = super.hashCode() * 31
        result = (shape.hashCode() + result) * 31
        return block.hashCode() + result
    }
}
