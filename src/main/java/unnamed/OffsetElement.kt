/*
 * Supplies an x and y offset to an OffsetNode, writing both on creation and on every update. Two
 * elements are equal when both offsets match under Dimensions.areEqual.
 */
package unnamed

internal class OffsetElement(
    val offsetX: Float,
    val offsetY: Float
) : SimpleNodeElement() {

    override fun createNode(): ModifierNode {
        val node = OffsetNode()
        node.offsetX = offsetX
        node.offsetY = offsetY
        return node
    }

    override fun updateNode(node: ModifierNode) {
        val offsetNode = node as OffsetNode
        offsetNode.offsetX = offsetX
        offsetNode.offsetY = offsetY
    }

    override fun equals(other: Any?): Boolean {
        if (other !is OffsetElement) {
            return false
        } else if (Dimensions.areEqual(offsetX, other.offsetX) && Dimensions.areEqual(offsetY, other.offsetY)) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = offsetX.hashCode()
        // The hash is offsetX's hash times 31, plus offsetY's hash.
        return offsetY.hashCode() + result * 31
    }
}
