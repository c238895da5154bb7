/*
 * Text node holding fixed text, which is also its formatted text. copy() builds a new node with
 * the same text, a copy of the style and recursive copies of the siblings. Equality compares the
 * text and then the base class's children and style. NodeCopier does not copy this text but
 * resolves it through EntitySelector2.
 */
package unnamed;

import java.util.Iterator;

public class TokenNode extends AbstractNode {

    private final String text;

    public TokenNode(String text) {
        this.text = text;
    }

    @Override
    public TextComponent copy() {
        return this.copyText();
    }

    public TokenNode copyText() {
        TokenNode copy = new TokenNode(this.text);
        // The style is copied, so later changes to the copy's style do not reach the original.
        copy.setStyle(this.getStyle().copy());
        Iterator iterator = this.getSiblings().iterator();

        while(iterator.hasNext()) {
            TextComponent sibling = (TextComponent)iterator.next();
            copy.append(sibling.copy());
        }

        return copy;
    }

    @Override
    public String toString() {
        return r.q[0xbfa & 0x7776] + this.text + '\'' + r.q[0x373 & 0x2b7b] + this.children + r.q[0x4f74 & ~0x7c09] + this.getStyle() + '}';
    }

    @Override
    public String getFormattedText() {
        return this.text;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof TokenNode)) {
            return false;
        } else {
            TokenNode node = (TokenNode)other;
            // The text is compared first. super.equals then compares the children lists and the
            // styles.
            return this.text.equals(node.text) && super.equals(other);
        }
    }
}
