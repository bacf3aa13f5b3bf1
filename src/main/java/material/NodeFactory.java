/*
 * Modifier element whose create makes a new ClickableNodeImpl for each attachment.
 */
package material;

import androidx.compose.runtime.internal.StabilityInferred;

import node.ModifierNodeElement;

import ui.Node;

/**
 * Singleton modifier element; equal only to itself.
 */
@StabilityInferred(parameters = 1)
public final class NodeFactory extends ModifierNodeElement {
    public static final NodeFactory INSTANCE = new NodeFactory();

    private NodeFactory() {}

    @Override
    public final Node create() {
        return new ClickableNodeImpl();
    }

    @Override
    public final void update(Node node) {
        // The node holds no state to update.
    }

    /**
     * Identity equality together with the single INSTANCE means every use compares equal, so
     * Compose keeps the attached node instead of recreating it.
     */
    @Override
    public final boolean equals(Object o) {
        return o == this;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this);
    }
}
