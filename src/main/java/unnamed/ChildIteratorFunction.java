/*
 * Guava Function that maps a component to its own iterator. AbstractNode.flattenIterator uses it
 * to expand each child into the child plus its descendants.
 */
package unnamed;

import com.google.common.base.Function;

import java.util.Iterator;

final class ChildIteratorFunction implements Function<TextComponent, Iterator<TextComponent>> {

    @Override
    public Iterator<TextComponent> apply(TextComponent node) {
        return this.childIterator(node);
    }

    public Iterator<TextComponent> childIterator(TextComponent node) {
        return node.iterator();
    }
}
