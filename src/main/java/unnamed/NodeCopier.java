package unnamed;

import java.util.Iterator;
import java.util.List;

public class NodeCopier {

    /**
     * Copies a component tree and resolves selectors and tokens against the sender. Components of
     * any other type are returned as they are, without copying style or siblings.
     */
    public static Packet3 copyTree(CommandSender sender, Packet3 component, DamageSource2 source) throws DefaultMessageException {
        Object result;
        if(component instanceof NamedNode) {
            NamedNode named = (NamedNode)component;
            String name = named.getName();
            if(EntitySelector2.matchesSelector(name)) {
                List matches = EntitySelector2.selectEntities(sender, name, DamageSource2.class);
                // A selector name must match exactly one entity; zero or several matches throw.
                if(matches.size() != 1) {
                    throw new DefaultMessageException();
                }

                name = ((DamageSource2)matches.get(0)).getName();
            }

            // When a source is given and the name equals this fixed string, the source's name
            // replaces it.
            if(source != null && name.equals(q.q[0x16b & 0x15a])) {
                result = new NamedNode(source.getName(), named.getType());
            } else {
                result = new NamedNode(name, named.getType());
            }

            ((NamedNode)result).setValue(named.getFormattedText());
        } else if(component instanceof TokenNode) {
            // A token that resolves to null becomes plain text with a fixed string.
            result = EntitySelector2.resolveTarget(sender, ((TokenNode)component).getText());
            if(result == null) {
                result = new ErrorMessage(q.q[0x5051 & ~0x5bed]);
            }
        } else if(component instanceof ErrorMessage) {
            result = new ErrorMessage(((ErrorMessage)component).getText());
        } else {
            if(!(component instanceof PacketSpawnPlain)) {
                return component;
            }

            Object[] args = ((PacketSpawnPlain)component).getArgs();

            // Nested Packet3 arguments are copied recursively. Other arguments are kept as the
            // same objects.
            for(int index = 0; index < args.length; ++index) {
                Object arg = args[index];
                if(arg instanceof Packet3) {
                    args[index] = copyTree(sender, (Packet3)arg, source);
                }
            }

            result = new PacketSpawnPlain(((PacketSpawnPlain)component).getKey(), args);
        }

        // The style is copied so that editing the result cannot change the original.
        Style style = component.getStyle();
        if(style != null) {
            ((Packet3)result).setStyle(style.copy());
        }

        Iterator iterator = component.getSiblings().iterator();

        while(iterator.hasNext()) {
            Packet3 sibling = (Packet3)iterator.next();
            ((Packet3)result).append(copyTree(sender, sibling, source));
        }

        return (Packet3)result;
    }
}
