package unnamed;

import com.google.common.base.Function;

import java.util.Iterator;

/**
 * Maps a node to its own full iterator, so concatenating the results gives a depth-first order.
 */
final class ChildIteratorFunction implements Function<Packet3, Iterator<Packet3>> {

    @Override
    public Iterator<Packet3> apply(Packet3 node) {
        return this.childIterator(node);
    }

    public Iterator<Packet3> childIterator(Packet3 node) {
        return node.iterator();
    }
}
