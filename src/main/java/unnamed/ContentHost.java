/*
 * Modifier node that keeps composable content and an observable holder of layout info, which
 * starts as null. setState pushes each new LayoutInfo into that holder.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ContentHost extends ModifierNodeBase implements ComposableHost, PlacementObserver {
    public final MutableStateHolder state;
    public Function2 content;

    public ContentHost(Function2 content) {
        this.content = content;
        StatePolicy policy = StatePolicy.DEFAULT;
        this.state = new MutableStateHolder(null, policy);
        // The delegate node is built from a callback that refers back to this host.
        this.delegate(NodeFactory.create(new NodeCallback(this, 6)));
    }

    @Override
    public void setState(LayoutInfo info) {
        this.state.setValue(info);
    }
}
