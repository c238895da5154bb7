/*
 * Implements a text component holding a fixed string. getText and getFormattedText both return
 * that string alone. copy and copyLeaf build a deep copy. equals adds a text comparison to
 * AbstractNode's equals.
 */
package unnamed;

import java.util.Iterator;

/**
 * Plain-text leaf whose formatted text is the stored text unchanged.
 */
public class LeafNode extends AbstractNode {

    private final String text;

    @Override
    public String toString() {
        // Joins table entries with the quoted text, the children and the style, ending with '}'.
        return o.q[0x10c6 & 0x2ce] + this.text + '\'' + r.q[0x37b & 0xbf3] + this.children + r.q[0x3f6 & 0x5b7c] + this.getStyle() + '}';
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof LeafNode)) {
            return false;
        } else {
            LeafNode message = (LeafNode)other;
            // The text and the shared children and style must all match.
            return this.text.equals(message.getText()) && super.equals(other);
        }
    }

    @Override
    public TextComponent copy() {
        return this.copyLeaf();
    }

    public LeafNode(String text) {
        this.text = text;
    }

    /**
     * Style and siblings are deep-copied, so the copy shares no mutable parts with this node.
     */
    public LeafNode copyLeaf() {
        LeafNode copy = new LeafNode(this.text);
        copy.setStyle(this.getStyle().copy());
        // Each sibling is copied with its own copy() and appended in order, so the copy keeps the
        // original sibling order.
        Iterator iterator = this.getSiblings().iterator();

        while(iterator.hasNext()) {
            TextComponent sibling = (TextComponent)iterator.next();
            copy.append(sibling.copy());
        }

        return copy;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public String getFormattedText() {
        // Only this node's text is returned; siblings and style are left out.
        return this.text;
    }
}
