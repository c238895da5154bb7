/*
 * Builds text components as trees. Each node has a style, created the first time it is needed, and
 * a list of child components. Appending a child sets the child's style parent to this node's
 * style. Iteration yields this node, then each child's own iteration in turn, with every
 * descendant copied and its style flattened. Both text getters walk that sequence. Equality and
 * hash code use the children list and the style, and subclasses check their own fields first.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractNode implements TextComponent {

    /**
     * Stays null until getStyle or setStyle runs. getStyle then creates a default Style on its
     * first call.
     */
    private Style style;
    protected List<TextComponent> children = Lists.newArrayList();

    @Override
    public TextComponent appendText(String text) {
        return this.append(new LeafNode(text));
    }

    @Override
    public TextComponent append(TextComponent child) {
        // Calling getStyle here also creates this node's style if it is missing, and any earlier
        // parent link the child had is overwritten. Appending the same child twice is not checked,
        // so it would appear twice in the list.
        child.getStyle().setParent(this.getStyle());
        this.children.add(child);
        return this;
    }

    @Override
    public List<TextComponent> getSiblings() {
        return this.children;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof AbstractNode)) {
            return false;
        } else {
            AbstractNode node = (AbstractNode)other;
            // Only the children lists, compared element by element, and the styles are compared
            // here. Subclasses compare their own fields before they call this.
            return this.children.equals(node.children) && this.getStyle().equals(node.getStyle());
        }
    }

    @Override
    public final String getUnformattedComponentText() {
        StringBuilder builder = new StringBuilder();
        // Each part in the sequence adds its own format codes, then its text, then a reset. For a
        // node "a" with one child "b" the result is codes(a), a, reset, codes(b'), b, reset, where
        // b' is the copied child with its style flattened.
        Iterator iterator = this.iterator();

        while(iterator.hasNext()) {
            TextComponent part = (TextComponent)iterator.next();
            builder.append(part.getStyle().getFormatCodes());
            builder.append(part.getFormattedText());
            builder.append(ChatColor.reset);
        }

        return builder.toString();
    }

    /**
     * Uses the same walk as above but adds only each part's formatted text, with no codes and no
     * resets.
     */
    @Override
    public final String getUnformattedText() {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = this.iterator();

        while(iterator.hasNext()) {
            TextComponent part = (TextComponent)iterator.next();
            builder.append(part.getFormattedText());
        }

        return builder.toString();
    }

    @Override
    public TextComponent setStyle(Style style) {
        // Every current child's style parent is pointed at the new style. Without this loop, the
        // children would keep the replaced style as their parent. If the new style is null,
        // getStyle creates a fresh one here as soon as there is a child.
        this.style = style;
        Iterator iterator = this.children.iterator();

        while(iterator.hasNext()) {
            TextComponent child = (TextComponent)iterator.next();
            child.getStyle().setParent(this.getStyle());
        }

        return this;
    }

    /**
     * Each node is expanded into its own iterator, which gives the node and then its descendants.
     * The results are chained, and every element is copied by NodeCloneFunction. Deeper levels are
     * copied once for each enclosing level, because the inner iterators already return copies.
     */
    public static Iterator<TextComponent> flattenIterator(Iterable<TextComponent> nodes) {
        return Iterators.transform(Iterators.concat(Iterators.transform(nodes.iterator(), new ChildIteratorFunction())), new NodeCloneFunction());
    }

    @Override
    public String toString() {
        return o.q[~0x6371 & 0x425e] + this.style + r.q[0x3377 & 0x3f3] + this.children + '}';
    }

    @Override
    public Iterator<TextComponent> iterator() {
        // The node itself is yielded first and is not copied. Only the elements that come from the
        // children pass through the copying step.
        return Iterators.<TextComponent>concat(Iterators.<TextComponent>forArray(new AbstractNode[] {this}), flattenIterator(this.children));
    }

    @Override
    public Style getStyle() {
        // Children can reach the list without append, through the protected field or the live list
        // that getSiblings returns. Those children are linked to the new style here.
        if(this.style == null) {
            this.style = new Style();
            Iterator iterator = this.children.iterator();

            while(iterator.hasNext()) {
                TextComponent child = (TextComponent)iterator.next();
                child.getStyle().setParent(this.style);
            }
        }

        return this.style;
    }

    @Override
    public int hashCode() {
        // Uses the same two parts as equals, so nodes that are equal get equal hash codes.
        return 31 * this.getStyle().hashCode() + this.children.hashCode();
    }
}
