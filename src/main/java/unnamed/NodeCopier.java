/*
 * Copies a component tree for a command sender and resolves the dynamic parts along the way.
 * NamedNode names that match a selector become one entity's name. TokenNode text is resolved by
 * EntitySelector2.resolveTarget. LeafNode text is copied, and TranslatableComponent arguments are
 * copied recursively. Any other component type is returned as the same object. In the other cases
 * the style is copied and each sibling is copied recursively and appended.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class NodeCopier {

    public static TextComponent copyTree(CommandSender sender, TextComponent component, Entity source) throws DefaultMessageException {
        Object result;
        if(component instanceof NamedNode) {
            NamedNode named = (NamedNode)component;
            String name = named.getName();
            if(EntitySelector2.matchesSelector(name)) {
                List matches = EntitySelector2.selectEntities(sender, name, Entity.class);
                // Exactly one entity must match the selector. Zero matches or several matches
                // throw DefaultMessageException.
                if(matches.size() != 1) {
                    throw new DefaultMessageException();
                }

                name = ((Entity)matches.get(0)).getName();
            }

            // A given source entity's name replaces the name only when the name equals this fixed
            // string. In every branch, the new node's value is then set from the original's
            // getFormattedText, which may trigger that node's scoreboard lookup.
            if(source != null && name.equals(q.q[0x16b & 0x15a])) {
                result = new NamedNode(source.getName(), named.getType());
            } else {
                result = new NamedNode(name, named.getType());
            }

            ((NamedNode)result).setValue(named.getFormattedText());
        } else if(component instanceof TokenNode) {
            // A null result is replaced by a LeafNode with fixed text.
            result = EntitySelector2.resolveTarget(sender, ((TokenNode)component).getText());
            if(result == null) {
                result = new LeafNode(q.q[0x5051 & ~0x5bed]);
            }
        } else if(component instanceof LeafNode) {
            result = new LeafNode(((LeafNode)component).getText());
        } else {
            if(!(component instanceof TranslatableComponent)) {
                // Other component types end the copy here. The same object is returned, so its
                // style and siblings are neither copied nor walked.
                return component;
            }

            // The loop writes the copied arguments back into the array that getArgs returns, and
            // that array is then given to the new component.
            Object[] args = ((TranslatableComponent)component).getArgs();

            // Nested TextComponent arguments are copied recursively. Other arguments are kept as the
            // same objects.
            for(int index = 0; index < args.length; ++index) {
                Object arg = args[index];
                if(arg instanceof TextComponent) {
                    args[index] = copyTree(sender, (TextComponent)arg, source);
                }
            }

            result = new TranslatableComponent(((TranslatableComponent)component).getKey(), args);
        }

        // Null is checked here because only a non-null style can be copied.
        Style style = component.getStyle();
        if(style != null) {
            ((TextComponent)result).setStyle(style.copy());
        }

        // Siblings are appended after the style has been set, so append links each copied sibling
        // to the new style.
        Iterator iterator = component.getSiblings().iterator();

        while(iterator.hasNext()) {
            TextComponent sibling = (TextComponent)iterator.next();
            ((TextComponent)result).append(copyTree(sender, sibling, source));
        }

        return (TextComponent)result;
    }
}
