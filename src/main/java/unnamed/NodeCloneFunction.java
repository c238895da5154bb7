/*
 * Copies a component and replaces the copy's style with the result of calling flatten() on it. The
 * original node is left unchanged.
 */
package unnamed;

import com.google.common.base.Function;

final class NodeCloneFunction implements Function<TextComponent, TextComponent> {

    public TextComponent cloneNode(TextComponent node) {
        TextComponent copy = node.copy();
        copy.setStyle(copy.getStyle().flatten());
        return copy;
    }

    @Override
    public TextComponent apply(TextComponent node) {
        return this.cloneNode(node);
    }
}
