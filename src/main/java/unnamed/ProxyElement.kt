/*
 * Hands the holder's existing node to the tree instead of building one; each element equals only
 * itself.
 */
package unnamed

class ProxyElement(val holder: ProxyHolder) : SimpleNodeElement() {
  override fun createNode(): ModifierNode = holder.node

  override fun updateNode(node: ModifierNode) {
    node as ProxyNode
  }

  override fun equals(other: Any?): Boolean = other === this

  override fun hashCode(): Int = holder.node.hashCode()
}
