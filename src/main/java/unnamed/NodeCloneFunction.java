package unnamed;

import com.google.common.base.Function;

final class NodeCloneFunction implements Function<Packet3, Packet3> {

    public Packet3 cloneNode(Packet3 node) {
        // Yields a copy, so edits to iterated nodes do not reach the tree.
        Packet3 copy = node.copy();
        copy.setStyle(copy.getStyle().flatten());
        return copy;
    }

    @Override
    public Packet3 apply(Packet3 node) {
        return this.cloneNode(node);
    }
}
